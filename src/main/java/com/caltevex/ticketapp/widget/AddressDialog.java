/*
 * Shows a cascading picker with province, city, district and an optional fourth-level wheel,
 * filled from the ADDRESS table of a SQLite database. loadProvinces fills the first wheel and then
 * calls loadCities, loadDistricts and loadOthers in turn. Each of these queries the rows whose
 * parent id equals the id field that the step before it left behind. While a wheel turns,
 * onChanged keeps the four id fields in step with it; when it stops, onScrollingFinished reloads
 * the levels below it and re-reads the displayed names. Pressing OK joins those names into one
 * string and passes it, with the four ids, to the registered listener.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * The dialog is its own click, wheel-change and wheel-scroll listener, so onClick, onChanged and
 * onScrollingFinished each branch on the view id to tell which control fired.
 */
public class AddressDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {
    /* 省 */
    private WheelView provinceWheel;
    /* 市 */
    private WheelView cityWheel;
    /* 区 */
    private WheelView districtWheel;
    /* 其他 */
    private WheelView otherWheel;
    /**
     * Shown and hidden together with otherWheel by loadOthers.
     */
    private View divider;

    private OnAddressSelectedListener listener;

    private Context context;

    /**
     * Null until onCreate calls readSelectedNames, which reads the 'name' entry of the row under
     * each wheel.
     */
    private String provinceName, cityName, districtName;

    /**
     * These begin as the constructor arguments and are used to preselect matching rows. Each load
     * method then sets its id to its first row's id, and onChanged sets it to the id under the
     * wheel. They also drive the child queries.
     */
    int provinceId = 0;
    int cityId = 0;
    int districtId = 0;
    int otherId = 0;

    /**
     * One adapter per level: 0 province, 1 city, 2 district, 3 fourth level. Slot 3 stays null
     * until loadOthers finds more than one fourth-level row.
     */
    AddressAdapter[] adapters;
    DatabaseHelper databaseHelper;
    private int wheelIndex = 0;
    /**
     * Empty, so the joined address gains nothing when the fourth level is hidden.
     */
    String otherName = "";

    /**
     * The four ids choose which rows start selected. An id that matches no row leaves that wheel
     * at its first item.
     */
    public AddressDialog(Context context, int theme, int proId, int cityId, int districtId, int otherId) {
        super(context, theme);
        this.context = context;
        this.provinceId = proId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.otherId = otherId;
        /* 可取消 */
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectico_dialog);
        provinceWheel = (WheelView) findViewById(R.id.wl_province);
        cityWheel = (WheelView) findViewById(R.id.wl_city);
        districtWheel = (WheelView) findViewById(R.id.wl_district);
        otherWheel = (WheelView) findViewById(R.id.wl_other);
        divider = findViewById(R.id.line);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        otherWheel.addChangingListener(this);
        provinceWheel.addScrollingListener(this);
        cityWheel.addScrollingListener(this);
        districtWheel.addScrollingListener(this);
        otherWheel.addScrollingListener(this);

        /* 初始化适配器 */
        adapters = new AddressAdapter[4];
        setFullWidth();
        // Must run after the wheels are found and the adapters array is created, because the load
        // chain stores into the array and attaches adapters to the wheels. readSelectedNames then
        // needs slots 0 to 2 filled.
        loadProvinces();
        readSelectedNames();
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_ok).setOnClickListener(this);
    }

    /**
     * Fetches the OrmLite helper on first use and caches it. Each fetch here is paired with one
     * releaseHelper in onStop.
     */
    private DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Releases the helper and clears the field, so a later getDatabaseHelper fetches a fresh one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (databaseHelper != null) {
            com.j256.ormlite.android.apptools.OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * 加载省
     */
    private void loadProvinces() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        // Grouping by PROVINCEID collapses the many ADDRESS rows of one province into a single
        // row, so each province is listed once. The later queries group by their own id column in
        // the same way.
        Cursor cursor = db.query("ADDRESS", new String[]{"PROVINCEID", "PROVINCENAME"}, null, null, "PROVINCEID", null, null);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Becomes the list position of the row whose id equals provinceId, because list.size()
        // before the add is that row's index. For example, ids 11, 12, 13 with provinceId 12 give
        // 1. With no match it stays 0.
        int proIndex = 0;
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", cursor.getInt(0));
            map.put("name", cursor.getString(1));
            /* 因为adapter变量此时还是空（没实例化）所以只能在此处设置selectedIndex;*/
            proIndex = provinceId == cursor.getInt(0) ? list.size() : proIndex;
            list.add(map);
        }
        cursor.close();
        AddressAdapter adapter = new AddressAdapter();
        /* 设置省的选中项 */
        adapter.setSelectedIndex(proIndex);
        adapters[0] = adapter;
        provinceWheel.setViewAdapter(adapter);
        adapter.setItems(list);
        provinceId = Integer.valueOf(((Map) adapters[0].getItem(0)).get("id").toString());
        provinceWheel.setCurrentItem(proIndex);
        // Continues the cascade so the city, district and fourth-level wheels are rebuilt for the
        // province just loaded.
        loadCities();
    }

    /**
     * 加载市
     */
    private void loadCities() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        // Lists only the cities of the province in provinceId, so provinceId must already be set
        // by loadProvinces or onChanged.
        Cursor cursor = db.query("ADDRESS", new String[]{"CITYID", "CITYNAME"}, "PROVINCEID=?", new String[]{provinceId + ""}, "CITYID", null, null);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        int cityIndex = 0;
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", cursor.getInt(0));
            map.put("name", cursor.getString(1));
            cityIndex = cityId == cursor.getInt(0) ? list.size() : cityIndex;
            list.add(map);
        }
        cursor.close();
        AddressAdapter adapter = new AddressAdapter();
        /* 设置cityWheel的选中项 */
        adapter.setSelectedIndex(cityIndex);
        adapters[1] = adapter;
        cityWheel.setViewAdapter(adapter);
        adapter.setItems(list);
        cityId = Integer.valueOf(((Map) adapters[1].getItem(0)).get("id").toString());
        cityWheel.setCurrentItem(cityIndex);
        /* 默认加载区 */
        loadDistricts();
    }

    /**
     * 加载区
     */
    private void loadDistricts() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        // Lists the districts of the city in cityId, which loadCities or onChanged must have set.
        Cursor cursor = db.query("ADDRESS", new String[]{"AREAID", "AREANAME"}, "CITYID=?", new String[]{cityId + ""}, "AREAID", null, null);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        int districtIndex = 0;
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", cursor.getInt(0));
            map.put("name", cursor.getString(1));
            districtIndex = districtId == cursor.getInt(0) ? list.size() : districtIndex;
            list.add(map);
        }
        cursor.close();
        AddressAdapter adapter = new AddressAdapter();
        /* 设置区的适配器 */
        adapter.setSelectedIndex(districtIndex);
        adapters[2] = adapter;
        districtWheel.setViewAdapter(adapter);
        adapter.setItems(list);
        districtId = Integer.valueOf(((Map) adapters[2].getItem(0)).get("id").toString());
        districtWheel.setCurrentItem(districtIndex);
        /* 加载其他选择项 */
        loadOthers();
    }

    /**
     * 加载其他选择项四级(部分地区有)
     */
    private void loadOthers() {

        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        // Rows with a null CODENAME are dropped by the query, and rows with an empty name are
        // dropped in the loop.
        Cursor cursor = db.query("ADDRESS", new String[]{"CODEID", "CODENAME"}, "AREAID=? and CODENAME is not null", new String[]{districtId + ""}, "CODEID", null, null);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        int otherIndex = 0;
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", cursor.getInt(0));
            map.put("name", cursor.getString(1));
            otherIndex = otherId == cursor.getInt(0) ? list.size() : otherIndex;
            if (!cursor.getString(1).equals("")) {
                list.add(map);
            }
        }
        cursor.close();
        // Zero or one fourth-level entry counts as none. otherId and otherName are reset and the
        // wheel and divider are hidden, so OK reports a string ending at the district and otherId
        // 0.
        if (list.size() <= 1) {
            otherId = 0;
            otherName = "";
            divider.setVisibility(View.GONE);
            otherWheel.setVisibility(View.GONE);
            return;
        } else {
            otherWheel.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            AddressAdapter adapter = new AddressAdapter();
            /* 设置其他选项的适配器 */
            adapter.setSelectedIndex(otherIndex);
            adapters[3] = adapter;
            otherWheel.setViewAdapter(adapter);
            adapter.setItems(list);
            otherId = Integer.valueOf(((Map) adapters[3].getItem(0)).get("id").toString());
            otherWheel.setCurrentItem(otherIndex);
        }
    }

    /**
     * 设置窗口位置并显示
     */
    public void setGravityAndShow(int gravity) {
        // The gravity is set before show, so the window opens at that position, for example at the
        // bottom of the screen.
        this.getWindow().setGravity(gravity);
        this.show();
    }

    /**
     * 让窗口得宽度占满全屏
     */
    public void setFullWidth() {
        // The width fills the screen and the height wraps the content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_dialog_ok:
                // Without a listener nothing is reported, but the dialog still closes.
                if (listener != null) {
                    // provinceName and cityName are first read in onCreate and refreshed in
                    // onScrollingFinished. If either is still null, this fixed address is
                    // returned.
                    if (provinceName == null || cityName == null) {
                        /* 为空返回北京 */
                        listener.onAddressSelected("北京市西城区", 110000, 1, 2736, 0);
                        AddressDialog.this.cancel();
                        return;
                    }
                    // When the province and city names match, the city is left out so the name is
                    // not repeated. Province P, city P, district D and no fourth level give P
                    // followed by D.
                    if (provinceName.equals(cityName)) {
                        listener.onAddressSelected(provinceName + districtName + otherName, provinceId, cityId, districtId, otherId);
                    } else {
                        listener.onAddressSelected(provinceName + cityName + districtName + otherName, provinceId, cityId, districtId, otherId);
                    }
                }
                AddressDialog.this.cancel();
                break;
            case R.id.tv_dialog_cancel:
                AddressDialog.this.cancel();
                break;
        }

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
            case R.id.wl_province:
                // Only the id under the wheel is updated here. Reloading the dependent levels
                // waits until onScrollingFinished.
                int pro_index = provinceWheel.getCurrentItem();
                provinceId = Integer.valueOf(((Map) adapters[0].getItem(pro_index)).get("id").toString());
                break;
            case R.id.wl_city:
                int city_index = cityWheel.getCurrentItem();
                cityId = Integer.valueOf(((Map) adapters[1].getItem(city_index)).get("id").toString());
                break;
            case R.id.wl_district:
                int district_index = districtWheel.getCurrentItem();
                districtId = Integer.valueOf(((Map) adapters[2].getItem(district_index)).get("id").toString());
                break;
            case R.id.wl_other:
                int other_index = otherWheel.getCurrentItem();
                otherId = Integer.valueOf(((Map) adapters[3].getItem(other_index)).get("id").toString());
            default:
                break;
        }

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Each case reloads the levels below the wheel that stopped, then moves its own adapter's
        // highlight to the current position. The child wheels are reset to their first item.
        switch (wheel.getId()) {
            case R.id.wl_province:
                /* 重新加载市 */
                loadCities();
                adapters[0].setSelectedIndex(provinceWheel.getCurrentItem());
                cityWheel.setCurrentItem(0);
                districtWheel.setCurrentItem(0);
                break;
            case R.id.wl_city:
                /* 重新加载区 */
                loadDistricts();
                adapters[1].setSelectedIndex(cityWheel.getCurrentItem());
                districtWheel.setCurrentItem(0);
                break;
            case R.id.wl_district:
                /* 初始化Other数据 */
                loadOthers();
                adapters[2].setSelectedIndex(districtWheel.getCurrentItem());
                break;
            case R.id.wl_other:
                adapters[3].setSelectedIndex(otherWheel.getCurrentItem());
                break;
        }
        // Runs after every case, so the names OK will join match the wheels after any reload.
        readSelectedNames();
    }

    /*滑到新的一项时重新获取该项的所对应的名称*/
    private void readSelectedNames() {
        // The fourth name is read only while its wheel is visible. Otherwise otherName keeps its
        // last value, which loadOthers clears when it hides the wheel.
        provinceName = (String) ((Map) adapters[0].getItem(provinceWheel.getCurrentItem())).get("name");
        cityName = (String) ((Map) adapters[1].getItem(cityWheel.getCurrentItem())).get("name");
        districtName = (String) ((Map) adapters[2].getItem(districtWheel.getCurrentItem())).get("name");
        if (adapters != null && adapters.length >= 3) {
            if (otherWheel.getVisibility() == View.VISIBLE) {
                otherName = (String) ((Map) adapters[3].getItem(otherWheel.getCurrentItem())).get("name");
            }
        }
    }

    /**
     * 选择成功时处理事件需要外部调用时设置的监听器
     *
     * @param l
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener l) {
        // Must be set before OK is pressed; with no listener, OK only closes the dialog.
        listener = l;
    }

    /**
     * 选择了列表项时的回调接口
     */
    public interface OnAddressSelectedListener {
        /**
         * selectedStr is the joined names and the ids are those of the rows under the wheels, with
         * otherId 0 when no fourth level is shown. The fallback branch in onClick instead passes
         * fixed values.
         */
        void onAddressSelected(String selectedStr, int provinceId, int cityId, int districtId, int otherId);
    }

    /**
     * Serves both the BaseAdapter API and the wheel's WheelViewAdapter. Each item is a map holding
     * an Integer 'id' and a String 'name', and the item at selectedIndex is drawn larger and in
     * black.
     */
    class AddressAdapter extends BaseAdapter implements WheelViewAdapter {

        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        private int selectedIndex = 0;

        public AddressAdapter() {
        }

        /**
         * notifyDataSetChanged tells the registered observers to redraw, which moves the
         * highlight.
         */
        public void setSelectedIndex(int index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Returns null for positions outside the list, including any position on an empty list.
         * Callers that cast the result and call get on it depend on a valid position.
         */
        public Object getItem(int position) {
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        public void setItems(List<Map<String, Object>> items) {
            // Keeps the caller's list reference instead of copying it.
            this.items = items;
            notifyDataSetChanged();
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * These are fields, so every getView call on this adapter writes to the same holder and
         * view references.
         */
        private AddressViewHolder holder;
        private View convertView;

        /**
         * Reuses v when one is given and reads its holder from the tag. The TextView is looked up
         * again on each call either way.
         */
        public View getView(int position, View v, ViewGroup parent) {
            if (v == null) {
                holder = new AddressViewHolder();
                convertView = View.inflate(context, R.layout.address_item, null);
                convertView.setTag(holder);
            } else {
                convertView = v;
                holder = (AddressViewHolder) convertView.getTag();
            }
            holder.addressText = (TextView) convertView.findViewById(R.id.address);
            holder.addressText.setText((String) items.get(position).get("name"));
            // The selected row is drawn at size 16 in black; every other row is size 14 in the
            // secondary colour.
            if (selectedIndex == position) {
                holder.addressText.setTextSize(16);
                holder.addressText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.addressText.setTextSize(14);
                holder.addressText.setTextColor(context.getResources().getColor(R.color.new_text_color03));
            }
            return convertView;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int position, View v, ViewGroup parent) {
            return getView(position, v, parent);
        }

        @Override
        public View getEmptyItem(View v, ViewGroup parent) {
            return null;
        }

    }

    class AddressViewHolder {
        TextView addressText;
    }

}
