/*
 * Shows a single wheel of preset personal questions and reports the question under the wheel to a
 * listener each time scrolling stops. initQuestions fills the adapter and positions the wheel.
 * onScrollingFinished moves the highlight and fires the callback, so a selection is delivered
 * without pressing any button. onClick can tag the clicked view and forward it to a stored click
 * listener, then dismisses the dialog.
 */
package com.caltevex.ticketapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class QuestionDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {

    private WheelView questionWheel;

    private OnQuestionSelectedListener listener;

    private Context context;

    private Object tagObject;
    private String tagText;
    private View.OnClickListener clickListener;

    private QuestionAdapter adapter;

    int questionType = 1;
    /**
     * The starting wheel position and highlight; 0 is the first question.
     */
    private int selectedQuestion = 0;

    public QuestionDialog(Context context, int theme, int type) {
        super(context, theme);
        this.context = context;
        this.questionType = type;
        /* 可取消 */
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_questions_dialog);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        questionWheel = (WheelView) findViewById(R.id.wl_questions);
        questionWheel.addChangingListener(this);
        questionWheel.addScrollingListener(this);

        // The adapter must exist before initQuestions, which configures it and attaches it to the
        // wheel.
        adapter = new QuestionAdapter();
        initQuestions();
    }

    /**
     * 初始化问题列表
     */
    private void initQuestions() {
        // The last entry is the custom-question choice. The order fixes the indices the wheel
        // reports, 0 to 5.
        String[] questions = new String[]{"您的生日？", "您的出生地？", "您配偶的姓名？", "您父亲的姓名？", "您母亲的姓名？", "自定义问题"};
        List<String> list = new ArrayList<String>();
        for (String s : questions) {
            list.add(s);
        }
        // The highlight is set before the items, so the first rendering already marks the starting
        // question.
        adapter.setSelectedIndex(selectedQuestion);
        questionWheel.setViewAdapter(adapter);
        adapter.setItems(list);
        questionWheel.setCurrentItem(selectedQuestion);
    }

    /**
     * 设置窗口位置并显示
     */
    public void setGravityAndShow(int gravity) {
        this.getWindow().setGravity(gravity);
        this.show();
    }

    @Override
    public void onClick(View v) {
        // Without a click listener, a click only dismisses. tagObject takes priority over tagText,
        // and the tag replaces any earlier tag on v.
        if (clickListener != null) {
            if (tagObject == null) {
                v.setTag(tagText);
            } else {
                v.setTag(tagObject);
            }
            clickListener.onClick(v);
        }
        // dismiss, unlike cancel, does not trigger a cancel listener.
        dismiss();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        int id = wheel.getId();
        switch (id) {
            case R.id.wl_questions:
                break;
        }

    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.wl_questions:
                adapter.setSelectedIndex(questionWheel.getCurrentItem());
                break;
        }

        // Fires on every stop, even when the wheel comes to rest on the same question. getItem
        // gives null for a position outside the list.
        String question = (String) adapter.getItem(questionWheel.getCurrentItem());
        if (listener != null) {
            listener.onQuestionSelected(question);
        }
    }

    /**
     * 选择成功时设置的接口
     */
    public interface OnQuestionSelectedListener {
        void onQuestionSelected(String question);
    }

    /**
     * 选择成功时处理事件需要外部调用时设置的监听器
     *
     * @param l
     */
    public void setOnQuestionSelectedListener(OnQuestionSelectedListener l) {
        listener = l;
    }

    /**
     * Holds plain question strings. The selected entry changes colour only, not size.
     */
    class QuestionAdapter extends BaseAdapter implements WheelViewAdapter {

        List<String> items = new ArrayList<String>();
        private int selectedIndex = 0;

        public QuestionAdapter() {
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public long getItemId(int position) {
            return position;
        }

        private QuestionViewHolder holder;
        private View convertView;


        /**
         * holder and convertView are shared fields, and the TextView is looked up again on every
         * call.
         */
        public View getView(int position, View v, ViewGroup parent) {
            if (v == null) {
                holder = new QuestionViewHolder();
                convertView = View.inflate(context, R.layout.question_item, null);
                convertView.setTag(holder);
            } else {
                convertView = v;
                holder = (QuestionViewHolder) convertView.getTag();
            }
            holder.questionText = (TextView) convertView.findViewById(R.id.question);

            holder.questionText.setText(items.get(position));

            if (selectedIndex == position) {
                holder.questionText.setTextColor(context.getResources().getColor(R.color.new_title_bg));
            } else {
                holder.questionText.setTextColor(context.getResources().getColor(R.color.new_text_color02));
            }
            return convertView;

        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View v, ViewGroup parent) {
            return getView(index, v, parent);
        }

        @Override
        public View getEmptyItem(View v, ViewGroup parent) {
            return null;
        }

    }

    class QuestionViewHolder {
        TextView questionText;
    }
}
