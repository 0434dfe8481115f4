/*
 * Runs a screen where the user enters tourists' names and ID numbers, one inflated form row per
 * tourist, checks them and sends them back to the calling screen. Rows live in touristViews.
 * getStoredViews narrows them to rows that have a name or an ID, and the OK button, other picks
 * and merging all work on that narrowed list. On OK, checkInfoNumber validates the rows into
 * touristInfos and then cheackTouristId sends them to the server through HttpManager. The ID-type
 * label text on each row is the only record of its type, so the label strings must match exactly
 * wherever they are set and compared. Cards picked in CardIDListActivity are merged in through
 * cardList, which must be set by setCardList before the result arrives.
 */
package com.caltevex.ticketapp.palace;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.CardIDListActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.CardInfo;
import com.caltevex.ticketapp.model.CardTypeItem;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.ShareDialog2;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 宫殿添加游客信息页
 */

@SuppressLint("ResourceAsColor")
public class PalaceAddTouristInfoActivity extends BaseActivity implements OnClickListener {

    private TextView titleText, backText, okText, addPicText;
    private int ticketType;
    /**
     * Upper limit on tourist rows, read from the "count" extra and 10 when that extra is absent.
     */
    private int maxCount;
    private ImageButton addButton;
    private LinearLayout infoContainer;
    private LinearLayout.LayoutParams itemLayoutParams;
    private String visitDate;
    private String shareTitle = "去故宫，用畅行";
    private String shareContent = "不想淹没在故宫售票处的人海里？用畅行APP购票轻松又便捷！小伙伴们都在用，就差你了。";
    /**
     * Title, content, URL and the decoded share bitmap are passed together to ShareDialog2 each
     * time the share icon is tapped.
     */
    private String shareUrl = "http://m.ticketshop.example/zhuanti/gugong/index.html";

    /**
     * Must be set before initView runs, because addTouristView inflates its rows with this
     * context.
     */
    Context context;

    // 游客信息视图列表
    List<CardTypeItem> touristViews = new ArrayList<>();

    private List<CardTypeItem> storeView = new ArrayList<>();

    private int i = 0;

    /**
     * activity实例
     */
    static PalaceAddTouristInfoActivity instance = null;

    /**
     * Cards chosen in the picker; only setCardList assigns it, and onActivityResult merges only
     * when it is non-null.
     */
    private ArrayList<CardInfo> cardList;

    private ImageView shareImage;

    int selectPosition;

    boolean hasRejectedId = true;

    /**
     * Rebuilt on every OK press; it supplies both the query string in touristValues and the result
     * extra in onBack.
     */
    private List<Tourist> touristInfos;

    private ShareDialog2 dialog;

    private Bitmap bitmap;

    /**
     * Server-reported ID numbers; setTouristIdRed iterates it, so it must be filled before that
     * method is called.
     */
    List<String> errorNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palace_addtourist_info);
        // Published before the views are built, so getInstance returns this activity as soon as it
        // is created.
        instance = this;
        context = this;

        // The order matters: the context above feeds initView, and setListener needs the views
        // that initView has found.
        getIntentData();
        initView();
        initParams();
        setListener();
        setLoginTimeOutListener(new PalaceAddTouristCallback(PalaceAddTouristInfoActivity.this));
    }

    private void getIntentData() {
        if (getIntent() != null) {
            maxCount = getIntent().getIntExtra("count", 10);
            visitDate = getIntent().getStringExtra("date");
            ticketType = getIntent().getIntExtra("type", 0);
        }
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.text_title_palace);
        backText = (TextView) findViewById(R.id.tv_palace_title_back);
        shareImage = (ImageView) findViewById(R.id.img_palace_introduce_share);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_palace_share);
        okText = (TextView) findViewById(R.id.tv_palace_info_ok);
        infoContainer = (LinearLayout) findViewById(R.id.lLayout_info_view);
        // A single params object copied from the container and shared by every row, with margins
        // of 10, 20, 10 and 0 pixels.
        itemLayoutParams = new LinearLayout.LayoutParams(infoContainer.getLayoutParams());
        itemLayoutParams.setMargins(10, 20, 10, 0);
        // The screen starts with one empty row.
        addTouristView(null, -1);
        addButton = (ImageButton) findViewById(R.id.iv_palace_add);
        addPicText = (TextView) findViewById(R.id.tv_palace_addtoutist_pic);
    }

    private void initParams() {
        titleText.setText("添加游客");
    }

    private void setListener() {
        okText.setOnClickListener(this);
        addButton.setOnClickListener(this);
        backText.setOnClickListener(this);
        addPicText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }

    @SuppressLint("InflateParams")
    public void addTouristView(List<Tourist> cardInfoList, int position) {
        View touristView = LayoutInflater.from(context).inflate(R.layout.palace_addinfo_tourist, null);
        touristView.setLayoutParams(itemLayoutParams);

        final CardTypeItem viewData = new CardTypeItem();
        viewData.setIndex(touristViews.size());
        viewData.setView(touristView);
        touristViews.add(viewData);

        infoContainer.addView(touristView);

        if (cardInfoList != null && position != -1) {
            EditText nameEdit = (EditText) touristView.findViewById(R.id.edit_palace_name);
            nameEdit.setText(cardInfoList.get(position).getName());
            EditText idEdit = (EditText) touristView.findViewById(R.id.edit_palace_id);
            idEdit.setText(cardInfoList.get(position).getID());

            TextView textView = (TextView) touristView.findViewById(R.id.tv_card_type);
            if (cardInfoList.get(position).getIdType() == 2) {
                textView.setText("护照/港澳台身份证");
            } else {
                textView.setText("二代身份证");
            }
        }

        touristView.findViewById(R.id.lLayout_select_type).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showIdTypeDialog(viewData);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_palace_add:
                MobclickAgent.onEvent(context, "gugong_tourist_add");
                // Counts all rows, blank ones included, so with maxCount 3 and three empty rows
                // the add button only shows the toast.
                if (maxCount > touristViews.size()) {
                    addTouristView(null, -1);
                } else {
                    ToastUtil.show("当前只能添加" + maxCount + "人");
                }
                break;
            case R.id.tv_palace_addtoutist_pic: // 添加联系人
                MobclickAgent.onEvent(context, "gugong_info_addcontact");
                // The check compares the limit with all rows, but the picker is asked only for the
                // free slots counted over filled rows. For example, maxCount 5 with three rows of
                // which one is filled sends needCardNum 4.
                if (maxCount >= touristViews.size()) {
                    Intent intent = new Intent(PalaceAddTouristInfoActivity.this, CardIDListActivity.class);
                    intent.putExtra("needCardNum", maxCount - getStoredViews().size());
                    intent.putExtra("AddCard", true);
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
                } else {
                    ToastUtil.show("您当前只能添加" + maxCount + "人");
                }
                break;
            case R.id.tv_palace_info_ok:
                MobclickAgent.onEvent(context, "gugong_tourist_ok");
                checkInfoNumber();
                break;
            case R.id.tv_palace_title_back:// 左上角返回图标
                MobclickAgent.onEvent(context, "gugong_back");
                finish();
                break;
            case R.id.img_palace_introduce_share:
                MobclickAgent.onEvent(context, "gugong_share");
                // The dialog is created on the first tap and reused afterwards, with its share
                // data set again before each show.
                if (null == dialog) {
                    dialog = new ShareDialog2(context, R.style.ListDialog);
                }
                if (dialog != null) {
                    dialog.setShareData(shareTitle, bitmap, shareContent, 1, shareUrl);
                    dialog.showWithGravity(Gravity.BOTTOM);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Flags kept in fields across OK presses; each row that passes a check sets its flag back to
     * false, and a failing row sets it true and stops the loop.
     */
    private boolean idInvalid;
    private boolean name_flag;

    /**
     * 检测信息是否填满
     */
    private void checkInfoNumber() {
        // With no filled rows it returns at once through onBack with an empty list. Otherwise a
        // duplicate ID stops everything with a toast, and the first invalid name or ID stops the
        // loop. The toast numbers the row from 1 among filled rows only: with rows blank, filled,
        // filled, a bad third row is reported as 2.
        touristInfos = new ArrayList<>();
        List<CardTypeItem> stroeViews = getStoredViews();
        if (stroeViews.size() > 0) {
            if (!hasDuplicate(stroeViews)) {
                for (int i = 0; i < stroeViews.size(); i++) {

                    EditText nameEdit = (EditText) stroeViews.get(i).getView().findViewById(R.id.edit_palace_name);
                    EditText idEdit = (EditText) stroeViews.get(i).getView().findViewById(R.id.edit_palace_id);
                    Tourist touristInfo = new Tourist();

                    String typeShow = (String) ((TextView) stroeViews.get(i).getView().findViewById(R.id.tv_card_type))
                            .getText();

                    // The type comes from the label text, so a row labelled neither string builds
                    // a Tourist without a type, name or ID and does not touch the flags.
                    if ("二代身份证".equals(typeShow)) {
                        touristInfo.setIdType(1);
                        if (ValidateUtils.isValidIdCardName(nameEdit.getText().toString().trim())) {
                            touristInfo.setName(nameEdit.getText().toString().trim());
                            name_flag = false;
                        } else {
                            name_flag = true;
                            ToastUtil.show("您输入的第" + (stroeViews.get(i).getIndex() + 1) + "个的名字有误");
                            break;
                        }
                        if (ValidateUtils.isIdCard(idEdit.getText().toString().trim())) {
                            touristInfo.setID(idEdit.getText().toString().trim());
                            idInvalid = false;
                        } else {
                            idInvalid = true;
                            ToastUtil.show("第" + (stroeViews.get(i).getIndex() + 1) + "个证件号有误");
                            break;
                        }
                    } else if ("护照/港澳台身份证".equals(typeShow)) {
                        touristInfo.setIdType(2);
                        if (ValidateUtils.isValidPassportName(nameEdit.getText().toString().trim())) {
                            touristInfo.setName(nameEdit.getText().toString().trim());
                            name_flag = false;
                        } else {
                            name_flag = true;
                            ToastUtil.show("您输入的第" + (stroeViews.get(i).getIndex() + 1) + "个的名字有误");
                            break;
                        }
                        if (ValidateUtils.isValidPassportNumber(idEdit.getText().toString().trim())) {
                            // Passport-type numbers are stored in upper case; hasDuplicate already
                            // compares without regard to case, so entries differing only in case
                            // were rejected before this point.
                            touristInfo.setID(idEdit.getText().toString().trim().toUpperCase());
                            idInvalid = false;
                        } else {
                            idInvalid = true;
                            ToastUtil.show("您输入的护照格式不对");
                            break;
                        }
                    }
                    touristInfos.add(touristInfo);
                }
                // The server check is sent only when the last validated row left both flags false.
                if (idInvalid != true && name_flag != true) {
                    cheackTouristId();
                }
            } else {
                ToastUtil.show("存在相同的证件号");
            }
        } else {
            onBack();
        }
    }

    /**
     * Compares every ordered pair of rows, so n rows take n*(n-1) comparisons. The inner break
     * only ends that row's scan, but the result cannot change back to false once a match is found.
     */
    private boolean hasDuplicate(List<CardTypeItem> touristInfos) {
        boolean duplicateFound = false;

        for (int i = 0; i < touristInfos.size(); i++) {
            EditText idEdit1 = (EditText) touristInfos.get(i).getView().findViewById(R.id.edit_palace_id);
            String id1 = idEdit1.getText().toString().trim();
            for (int j = 0; j < touristInfos.size(); j++) {
                if (i == j) {
                    continue;
                }
                EditText idEdit2 = (EditText) touristInfos.get(j).getView().findViewById(R.id.edit_palace_id);
                // Blank ids are never treated as duplicates. The comparison uses the trimmed text
                // and ignores letter case, since passport numbers are upper-cased in checkInfoNumber.
                if (id1.equalsIgnoreCase(idEdit2.getText().toString().trim()) && !"".equals(id1)) {
                    duplicateFound = true;
                    break;
                }
            }
        }
        return duplicateFound;
    }

    /**
     * 返回游客信息
     */
    final void onBack() {
        // Returns touristInfos under "listobj" with result code 1, not RESULT_OK, so the caller
        // must test for 1.
        Intent intent = new Intent();
        intent.putExtra("listobj", (Serializable) touristInfos);
        setResult(1, intent);
        finish();
    }

    /**
     * 提交游客证件信息进行验证
     */
    final void cheackTouristId() {
        // Sends the visit date and the packed tourist list as query parameters; what follows the
        // reply is left to AddTouristIdCheckCallback, which receives this activity.
        RequestParams params = new RequestParams();
        // 故宫日期
        params.addQueryStringParameter("date", visitDate);
        // 证件号+类型+票的类型
        params.addQueryStringParameter("icNum", touristValues());
        HttpManager.getWithDialog(context, ApiUrls.imperialPalacePeopleValidateUrl, params,
                new AddTouristIdCheckCallback(this));
    }

    /**
     * 证件号变红
     */
    protected void setTouristIdRed() {
        // Scans every row, blank ones included, and compares the trimmed ID text with each entry
        // exactly, case included. A matching row gets red ID text and a visible error icon, and
        // one toast is shown if any row matched. This method never resets the colour or the icon.
        boolean isError = false;
        for (int i = 0; i < touristViews.size(); i++) {
            EditText idEdit = (EditText) touristViews.get(i).getView().findViewById(R.id.edit_palace_id);
            ImageView iv = (ImageView) touristViews.get(i).getView().findViewById(R.id.palace_error);
            String id = idEdit.getText().toString().trim();
            for (int j = 0; j < errorNum.size(); j++) {
                if (id.equals(errorNum.get(j))) {
                    idEdit.setTextColor(Color.RED);
                    iv.setVisibility(View.VISIBLE);
                    isError = true;
                }
            }
        }
        if (isError == true) {
            ToastUtil.show("有不合格的身份信息");
        }
    }

    /**
     * 游客id
     * 
     * @return 字符串
     */
    private String touristValues() {
        // Packs each tourist as "ID,idType,ticketType" and joins them with "@". For example, IDs A
        // (type 1) and B (type 2) with ticketType 3 give "A,1,3@B,2,3". An empty list gives "",
        // and the single-tourist branch builds the same text the loop would build.
        String str = "";
        if (touristInfos.size() == 0) {
        } else if (touristInfos.size() == 1) { // 单人
            str = touristInfos.get(0).getID() + "," + touristInfos.get(0).getIdType() + "," + ticketType;
        } else { // 多人
            for (int j = 0; j < touristInfos.size(); j++) {
                if (j != touristInfos.size() - 1) {
                    str += touristInfos.get(j).getID() + "," + touristInfos.get(j).getIdType() + "," + ticketType + "@";
                } else {
                    str += touristInfos.get(j).getID() + "," + touristInfos.get(j).getIdType() + "," + ticketType;
                }
            }
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1 triggers a merge; the picked cards are read from the
        // cardList field, not from data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (cardList != null) {
                        mergeCards();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 合并已填写的游客和选择的证件
     */
    private void mergeCards() {
        // Builds Tourists from the filled rows first and then from the picked cards, with type 2
        // whenever the type text contains the passport word. Non-blank IDs are de-duplicated
        // through a HashSet, and for each ID the first Tourist with it is kept, so typed rows win
        // over cards. The set's iteration order decides the new row order. Entries with a name but
        // no ID are appended after them, and entries with neither are dropped.
        List<CardTypeItem> stroeViews = getStoredViews();
        List<Tourist> tourists = new ArrayList<>();
        List<Tourist> result = new ArrayList<>();

        for (int i = 0; i < stroeViews.size(); i++) {
            Tourist tourist = new Tourist();
            EditText idEdit = (EditText) stroeViews.get(i).getView().findViewById(R.id.edit_palace_id);
            EditText nameEdit = (EditText) stroeViews.get(i).getView().findViewById(R.id.edit_palace_name);
            TextView typeText = (TextView) stroeViews.get(i).getView().findViewById(R.id.tv_card_type);
            String id = idEdit.getText().toString().trim();
            String name = nameEdit.getText().toString().trim();
            String typeValue = typeText.getText().toString().trim();
            tourist.setID(id);
            tourist.setName(name);
            if (typeValue.contains("护照")) {
                tourist.setIdType(2);
            } else {
                tourist.setIdType(1);
            }
            tourists.add(tourist);
        }

        for (int i = 0; i < cardList.size(); i++) {
            Tourist tourist = new Tourist();
            tourist.setID(cardList.get(i).getCardNo());
            tourist.setName(cardList.get(i).getUserName());
            if (cardList.get(i).getType().contains("护照")) {
                tourist.setIdType(2);
            } else {
                tourist.setIdType(1);
            }
            tourists.add(tourist);
        }
        int blankIdCount = 0; // 证件号为空时记录个数
        List<String> nonBlankIds = new ArrayList<>();
        for (int i = 0; i < tourists.size(); i++) {
            if (!"".equals(tourists.get(i).getID())) {
                nonBlankIds.add(tourists.get(i).getID());
            } else {
                blankIdCount += 1;
            }
        }
        // Example: rows with ID X and a nameless-ID row for Li, plus cards X and Y, give X from
        // the row, then Y, then Li.
        HashSet<String> set = new HashSet<>(nonBlankIds);
        ArrayList<String> newIdList = new ArrayList<>(set);
        for (int s = 0; s < newIdList.size(); s++) {
            String id = newIdList.get(s);
            for (int t = 0; t < tourists.size(); t++) {
                if (id.equals(tourists.get(t).getID())) {
                    result.add(tourists.get(t));
                    break;
                }
            }
        }
        for (int s = 0; s < tourists.size(); s++) {
            if (!"".equals(tourists.get(s).getName()) && "".equals(tourists.get(s).getID())) {
               result.add(tourists.get(s));
            }
        }

        // Every row is rebuilt from the merged list, so an empty result leaves the container with
        // no rows at all.
        infoContainer.removeAllViews();
        touristViews.clear();
        for (int j = 0; j < result.size(); j++) {
            addTouristView(result, j);
        }
    }

    /**
     * 将有名字或者证件号的视图返回
     * 
     * @return 视图
     */
    public List<CardTypeItem> getStoredViews() {
        // Wraps each filled row's existing view in a new CardTypeItem whose index counts filled
        // rows only. For example, rows blank, filled, filled get indexes 0 and 1, and
        // checkInfoNumber's toasts use these numbers.
        List<CardTypeItem> storeviews = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < touristViews.size(); i++) {
            EditText nameEdit = (EditText) touristViews.get(i).getView().findViewById(R.id.edit_palace_name);
            EditText idEdit = (EditText) touristViews.get(i).getView().findViewById(R.id.edit_palace_id);
            String nameValue = nameEdit.getText().toString().trim();
            String idValue = idEdit.getText().toString().trim();
            if ("".equals(nameValue) && "".equals(idValue)) {
                // 不做处理
            } else {
                CardTypeItem item = new CardTypeItem();
                item.setIndex(index);
                item.setView(touristViews.get(i).getView());
                idEdit = (EditText) item.getView().findViewById(R.id.edit_palace_id);
                String idcardNum = idEdit.getText().toString().trim();
                storeviews.add(item);
                index++;
            }
        }
        return storeviews;
    }

    /**
     * 得到Instance
     * 
     * @return 实例对象
     */
    public static PalaceAddTouristInfoActivity getInstance() {
        // Null before the first onCreate and after the current activity's onDestroy.
        return instance;
    }

    public void setCardList(ArrayList<CardInfo> list) {
        cardList = list;
    }

    final void showIdTypeDialog(final CardTypeItem viewData) {
        // Full-width dialog pinned to the bottom of the screen, built again on every tap of a
        // row's type area.
        final Dialog idTypeDialog = new Dialog(PalaceAddTouristInfoActivity.this, R.style.ListDialog);
        idTypeDialog.setContentView(R.layout.dialog_user_center);
        idTypeDialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.FILL_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        idTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
        idTypeDialog.show();

        TextView idCardOption = (TextView) idTypeDialog.findViewById(R.id.tv_dialog_user_center_one);
        idCardOption.setText("二代身份证");
        TextView passportOption = (TextView) idTypeDialog.findViewById(R.id.tv_dialog_user_center_two);
        passportOption.setText("护照/港澳台身份证");
        View cancel = idTypeDialog.findViewById(R.id.tv_dialog_user_center_cancel);
        idCardOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text written here is the same string that checkInfoNumber compares and
                // mergeCards searches, so the type is stored in the text alone.
                TextView idcarText = (TextView) viewData.getView().findViewById(R.id.tv_card_type);
                idcarText.setText("二代身份证");
                idTypeDialog.dismiss();// 选择点击后隐藏弹出
            }
        });
        passportOption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView idcarText = (TextView) viewData.getView().findViewById(R.id.tv_card_type);
                idcarText.setText("护照/港澳台身份证");
                idTypeDialog.dismiss();// 选择点击后隐藏弹出
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                idTypeDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses a fixed page name that onPause closes with the same string, so the
        // two calls must stay paired.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.palace.PalaceAddTouristInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.palace.PalaceAddTouristInfoActivity");
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance from losing its static reference when an older activity
        // is destroyed after it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
