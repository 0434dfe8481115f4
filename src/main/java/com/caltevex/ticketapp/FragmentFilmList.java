/*
 * Shows the film section: a title bar with the city, a title and a cinema link, above a two-page
 * ViewPager of film lists whose pages are kept in step with two radio buttons. Tapping the city
 * opens a city picker for a result, and the chosen id and name are cached in the application,
 * shown in the title and announced through the inherited mObservable. Radio clicks move the pager,
 * and page changes check the matching radio, each logging an analytics event. Views are found in
 * onViewCreated, so onClick, selectTab and onActivityResult depend on it having run first.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.PagerTabNestRadioGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentFilmList extends FragmentBase implements
        ViewPager.OnPageChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * onActivityResult acts only when this request code and RESULT_CODE_FILM_CITY both match.
     */
    public static final int REQUEST_CODE_FILM_CITY = 1;
    public static final int RESULT_CODE_FILM_CITY = 2;
    Context context;
    private TextView leftTitleView, rightTitleView;
    private TextView titleText;
    ViewPager viewPager;
    private RadioButton firstRadioButton, secondRadioButton;
    private PagerTabNestRadioGroup tabRadioGroup;
    /**
     * cityId stays 0 until a picked city arrives in onActivityResult, and it is sent to the picker
     * on each city tap.
     */
    private int cityId, catalogIds[];
    private String cityName;
    /**
     * Cleared in onViewCreated and set in onDestroy.
     */
    boolean destroyed;
    private List<FragmentFilm> films = new ArrayList<FragmentFilm>();
    private YongLeApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_film_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (YongLeApplication) getActivity().getApplication();
        destroyed = false;
        context = getActivity();
        catalogIds = getActivity().getResources().getIntArray(
                R.array.catalog_id);
        leftTitleView = (TextView) view.findViewById(R.id.titleLeft);
        leftTitleView.setOnClickListener(this);
        rightTitleView = (TextView) view
                .findViewById(R.id.titleRightTextView);
        rightTitleView.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.titleText);
        titleText.setText("\u7535\u5f71");
        titleText.setOnClickListener(this);
        rightTitleView.setText("影院");
        rightTitleView.setVisibility(View.VISIBLE);
        // Reads the same "cityName" cache key that onActivityResult writes, so the chosen city
        // survives recreating this fragment.
        final String city = app.getCachedString("cityName");
        leftTitleView.setText(city);

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        setupViewPager();
        tabRadioGroup = (PagerTabNestRadioGroup) view
                .findViewById(R.id.main_radio);
        tabRadioGroup.setOnPageChangeListener(this);
        // dip2px turns dp into pixels for the screen density, so the indicator line is 2dp tall
        // and 100dp wide on every screen.
        tabRadioGroup.setLineHeight(ScreenUtil.dip2px(getActivity(), 2));
        tabRadioGroup.setPaddingBottom(0);
        tabRadioGroup.setLineWidth(ScreenUtil.dip2px(getActivity(), 100));
        tabRadioGroup.setViewPager(viewPager);

        firstRadioButton = (RadioButton) view
                .findViewById(R.id.radio_button0);
        secondRadioButton = (RadioButton) view
                .findViewById(R.id.radio_button1);
        firstRadioButton.setOnClickListener(this);
        secondRadioButton.setOnClickListener(this);

    }

    /**
     * Maps a page index to its radio button and event name; any position other than 0 or 1 changes
     * nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                firstRadioButton.setChecked(true);
                MobclickAgent.onEvent(getActivity(), "is_play_movies");
                break;
            case 1:
                secondRadioButton.setChecked(true);
                MobclickAgent.onEvent(getActivity(), "upcoming_movies");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example when the picker is closed without setting a result, leaves
        // the city as it was.
        if (data != null) {
            if (requestCode == REQUEST_CODE_FILM_CITY) {
                if (resultCode == RESULT_CODE_FILM_CITY) {
                    // A missing extra gives -1, and the id is cached as text, so id 3 is stored as
                    // "3".
                    cityId = data.getIntExtra("cityId", -1);
                    cityName = data.getStringExtra("cityName");
                    app.putCachedString("cityId", cityId + "");
                    app.putCachedString("cityName", cityName);
                    leftTitleView.setText(cityName);
                    if (mObservable != null) {
                        // Observers get the argument 1 here, while changeCity notifies them with
                        // no argument.
                        mObservable.notifyObservers(1);
                    }
                }
            }
        }

    }


    private void setupViewPager() {
        viewPager.setAdapter(new FilmPagerAdapter(this,
                getChildFragmentManager()));
        // With only two pages, a limit of 2 keeps both film lists alive while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
    }

    public void changeCity() {
        mObservable.notifyObservers();
    }

    /**
     * Builds a FragmentFilm whose "Type" argument carries the given type and records it in films.
     */
    final Fragment createFilmFragment(int type) {
        FragmentFilm f = new FragmentFilm();
        Bundle args = new Bundle();
        args.putInt("Type", type);
        f.setArguments(args);
        // Each call appends to films; nothing in this class removes entries.
        films.add(f);
        return f;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the support library's child fragment manager after detaching
        try {
            // Errors are rethrown unchecked, so a missing field stops the app here rather than
            // being passed over.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeft:
                // The picker receives the current cityId, and its answer comes back through
                // onActivityResult under REQUEST_CODE_FILM_CITY.
                Intent intent = new Intent(getActivity(),
                        FilmCityListActivity.class);
                intent.putExtra("cityId", cityId);
                startActivityForResult(intent, REQUEST_CODE_FILM_CITY);
                getActivity().overridePendingTransition(
                        R.anim.activity_bottom_in, R.anim.activity_bottom_out);
                break;
            case R.id.titleRightTextView:
                MobclickAgent.onEvent(getActivity(), "SeeCinema");
                // Started without a request code, so this screen gets no result from the cinema
                // list.
                startActivity(new Intent(getActivity(),
                        SelectFilmActivity.class));
                getActivity().overridePendingTransition(
                        R.anim.activity_bottom_in, R.anim.activity_bottom_out);
                break;
            case R.id.radio_button1:
                MobclickAgent.onEvent(getActivity(), "absence");
                // Only the pager is moved here; the radio is checked through onPageSelected and
                // selectTab when the page change is reported.
                viewPager.setCurrentItem(1);
                break;
            case R.id.radio_button0:
                MobclickAgent.onEvent(getActivity(), "Ishit");
                viewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio buttons in step with swipes as well as clicks.
        selectTab(position);

    }
}
