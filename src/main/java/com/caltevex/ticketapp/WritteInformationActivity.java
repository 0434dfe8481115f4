/*
 * Collects an applicant's details for one event, showing only the form rows the server asks for
 * and then posting the filled form with any chosen photos. onCreate reads the event id, name and
 * icon from the launching Intent and requests the event's settings. applyActivityInfo turns those
 * settings into visible rows, the photo limit and the card type list, then binds the photo grid.
 * submitInfo checks each required field against activityInfo, stops at the first gap with a toast,
 * and otherwise posts everything. The camera, image picker, photo editor and address picker all
 * answer through onActivityResult, which updates the shared pictures list, addressId or the
 * address text before the grid is redrawn.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.ViewUtils;
import com.caltevex.ticketapp.adapter.PublishGridAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ImageItem;
import com.caltevex.ticketapp.model.NeedSetting;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.GrapeGridview;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WritteInformationActivity extends BaseActivity implements OnClickListener {
    /**
     * Points at the live screen from onCreate until onDestroy and is null at any other time.
     */
    private static WritteInformationActivity instance;
    @ViewInject(R.id.ll_email)
    LinearLayout emailLayout;
    @ViewInject(R.id.ll_phone)
    LinearLayout phoneLayout;
    @ViewInject(R.id.ll_address)
    LinearLayout addressLayout;
    @ViewInject(R.id.ll_photo)
    LinearLayout photoLayout;
    @ViewInject(R.id.ll_weix)
    LinearLayout weixinLayout;
    @ViewInject(R.id.ll_qq)
    LinearLayout qqLayout;
    @ViewInject(R.id.ll_weibo)
    LinearLayout weiboLayout;
    @ViewInject(R.id.ll_message)
    LinearLayout messageLayout;
    @ViewInject(R.id.rl_sex)
    RelativeLayout sexRow;//性别行
    /**
     * Adapter for the photo grid; initPhotoGrid and resetForm give it the pictures list and the
     * limit.
     */
    private PublishGridAdapter photoAdapter;
    /**
     * Index in pictures that a replace overwrites; the camera and picker results check it against
     * pictures.size() before writing.
     */
    int selectedPosition;
    @ViewInject(R.id.titleText)
    TextView titleText;// 头部文字
    @ViewInject(R.id.titleLeft)
    ImageView titleLeft; // 返回键
    @ViewInject(R.id.titleRightTextView)
    ImageView titleRight;
    @ViewInject(R.id.et_infom_name)
    EditText nameEdit;
    @ViewInject(R.id.tv_sex)
    TextView sexText;
    @ViewInject(R.id.rl_choole_class)
    RelativeLayout classLayout;// 选择证件类型
    @ViewInject(R.id.tv_infom_idcard_class)
    TextView idCardClassText;//证件类型
    @ViewInject(R.id.et_infom_idcard)
    EditText idCardEdit;
    @ViewInject(R.id.et_infom_email)
    EditText emailEdit;// 电子邮箱
    @ViewInject(R.id.et_phone)
    EditText phoneEdit;
    @ViewInject(R.id.rl_choole_address)
    RelativeLayout addressChooseLayout;// 选择地址
    @ViewInject(R.id.tv_infom_address)
    TextView addressText;// 填收货地址
    @ViewInject(R.id.gv_infom_picture)
    GrapeGridview pictureGrid;// 照片列表
    @ViewInject(R.id.phoneMessage)
    TextView photoMessageText;
    @ViewInject(R.id.et_infom_wx)
    EditText weixinEdit;
    @ViewInject(R.id.et_infom_qq)
    EditText qqEdit;
    @ViewInject(R.id.et_infom_wb)
    EditText weiboEdit;
    @ViewInject(R.id.et_infom_message)
    EditText messageEdit;
    @ViewInject(R.id.tv_commit)
    TextView commitText;// 提交
    @ViewInject(R.id.ll_name)
    LinearLayout nameLayout;
    @ViewInject(R.id.ll_sex)
    LinearLayout sexLayout;
    @ViewInject(R.id.ll_cardclass)
    LinearLayout cardClassLayout;
    @ViewInject(R.id.ll_card)
    LinearLayout cardLayout;
    /**
     * -1 means no address has been picked yet; submitInfo refuses to send while an address is
     * required and this is still -1.
     */
    private int addressId = -1;
    /**
     * Photos that will be uploaded; each item's sourcePath becomes one multipart file in
     * submitInfo.
     */
    List<ImageItem> pictures = new ArrayList<ImageItem>();// 上传的图片
    /**
     * Decides whether a camera or picker result overwrites the item at selectedPosition (1) or is
     * appended (2); any other value makes a camera result show a retry toast.
     */
    int photoAction = 0; // 1:替换 2:追加
    /**
     * Holds the last list returned by request 100. A camera replace clears and refills it, and
     * creates it first when no picker result has arrived yet.
     */
    private List<ImageItem> imageList = null;
    String pendingText = null;
    String activityId = null;// activityItem 的id
    private String activityName = null;
    private String activityIcon = null;
    Bitmap shareImage = null;
    /**
     * Stays 0 unless the settings ask for photos and give a nonzero count, and 0 leaves
     * getRemainingPhotoCount at 0.
     */
    int maxPhotoCount = 0;// 最大上传数
    ShareDialog2 shareDialog = null;
    Dialog sexDialog = null;
    /**
     * Settings that submitInfo checks against; applyActivityInfo does not store into it, and while
     * it is null submitInfo sends nothing.
     */
    NeedSetting activityInfo = null;
    private String customerName = null;// 姓名
    /**
     * Card type codes taken from the comma-separated settings string, such as "1,3", which gives
     * two rows in the card type dialog.
     */
    private String[] idCardTypes = null;// 证件类型
    private String idCardNumber = null;// 证件号
    private String email = null;// 电子邮箱
    private String phoneNumber = null;// 手机号
    private String cachedPhone = null;
    private String weChatNumber = null;// 微信号
    private String qqNumber = null;// qq号
    private String weiBoNumber = null;// 微博号
    private String leaveMessage = null;// 留言
    private String sexValue = null;// 性别
    AlertDialog alertDialog = null;
    /**
     * Path of the file the camera was told to write, set in openCamera and read when request 0
     * returns.
     */
    private String photoPath = "";
    /**
     * Card type code 1 to 4 sent as idCardType, or -1 when none has been chosen; the card adapter
     * sets it while drawing the checked row.
     */
    private int idCardType = -1;// 证件类型
    /**
     * Row of the card type dialog that was last drawn as checked, passed back in so the dialog
     * reopens with the same row checked.
     */
    private int selectedCardIndex = -1;// 选择证件索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_written_information);
        // Must run after setContentView, because injection looks the views up in the layout that
        // has just been inflated.
        ViewUtils.inject(this);// 框架注解
        instance = this;
        titleText.setText("填写信息");
        titleLeft.setOnClickListener(this);// 返回
        classLayout.setOnClickListener(this);// 选择证件类型
        addressChooseLayout.setOnClickListener(this);// 选择地址
        commitText.setOnClickListener(this);// 提交
        sexRow.setOnClickListener(this);// 性别行
        // 初始化分享按钮
        titleRight.setOnClickListener(this);
        pictureGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new PublishGridAdapter(this);
        // Reads the event id, name and icon path from the launching Intent; the id is later
        // appended to both request URLs.
        if (getIntent() != null) {
            activityId = getIntent().getStringExtra("activityId");
            activityName = getIntent().getStringExtra("activityName");
            activityIcon = getIntent().getStringExtra("activityIcon");
            WriteInfoAvatarTarget mTarget = new WriteInfoAvatarTarget(this);
            // Glide only takes a request on the main thread here; the icon URL is the CDN base
            // plus the icon path, and the bitmap goes to the target built above.
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                com.bumptech.glide.Glide.with(getApplicationContext()).load(ApiUrls.cdnBaseUrl + activityIcon).asBitmap().into(mTarget);// 活动图片
            }
        }
        // Called last so that every injected view already exists when the settings arrive.
        loadActivityInfo();
    }

    /**
     * Binds the adapter with the current limit and wires grid taps and the adapter's listener;
     * applyActivityInfo calls it once the limit is known.
     */
    public void initPhotoGrid() {// 初始化ImageGrid
        photoAdapter.setImages(pictures, maxPhotoCount);
        pictureGrid.setAdapter(photoAdapter);
        pictureGrid.setOnItemClickListener(new WriteInfoImageItemClickListener(this));
        photoAdapter.setListener(new WriteInfoSelectionListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPhotoGrid();
    }

    final void refreshPhotoGrid() {
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Removes only when the index is inside the list; for example index 2 with three photos is
     * removed, index 3 is ignored.
     */
    void removePhoto(int selectedIndex) {
        if (selectedIndex + 1 <= pictures.size()) {
            pictures.remove(selectedIndex);
        }
    }

    /**
     * Returns 0 rather than failing when pictures is null.
     */
    final int getPhotoCount() {
        return pictures == null ? 0 : pictures.size();
    }

    /**
     * How many more photos fit, floored at 0; with a limit of 3 and 5 photos, 3 - 5 = -2 becomes
     * 0.
     */
    final int getRemainingPhotoCount() {
        int remainingCount = this.maxPhotoCount - pictures.size();
        return remainingCount < 0 ? 0 : remainingCount;
    }

    /**
     * One handler for every clickable row registered in onCreate, chosen by view id.
     */
    @Override
    public void onClick(View view) { // 点击事件统一处理
        Intent intent;
        switch (view.getId()) {
            case R.id.titleLeft:
                // The back arrow and the back key both end the screen with RESULT_OK.
                this.setResult(RESULT_OK);
                finish();
                break;
            case R.id.titleRightTextView:
                // Sharing needs the event name; the dialog is made once and reused, and it gets
                // whatever shareImage holds at click time, which is null until something assigns
                // it.
                if (activityName != null) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog2(this, R.style.ListDialog);
                    }
                    if (shareDialog != null) {
                        shareDialog
                                .setMultiShareData(activityName, shareImage, "我在星河演出参加了这个活动→{"
                                        + activityName + "}，速来", 0,
                                        "http://a.app.qq.com/o/simple.jsp?pkgname=com.caltevex.ticketapp");
                        shareDialog.showWithGravity(Gravity.BOTTOM);
                    }
                }
                break;
            case R.id.rl_sex:// 性别行
                showSexDialog();
                break;
            case R.id.rl_choole_class:// 选择证件类型
                // A new dialog is made on each tap; selectCard must follow show, because the card
                // adapter is only created in the dialog's onCreate, which runs during the first
                // show.
                CardTypeDialog popupDialog = new CardTypeDialog(this);
                popupDialog.showAtGravity(Gravity.BOTTOM);
                popupDialog.selectCard(selectedCardIndex);
                break;
            case R.id.rl_choole_address:// 选择地址
                // The current addressId goes to the address list, and the reply returns as request
                // 22.
                intent = new Intent(this, SelectAddressListActivity.class);
                intent.putExtra("AddressID", addressId);
                this.startActivityForResult(intent, 22);
                break;
            case R.id.tv_commit:// 提交信息
                submitInfo();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBackDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(RESULT_OK);
            finish();
            isBackDown = true;
        }
        return isBackDown;
    }

    /**
     * A new bottom sheet is built on each tap, filled to screen width; its male, female and cancel
     * rows each get their own listener.
     */
    private void showSexDialog() {
        sexDialog = new Dialog(this, R.style.ListDialog);
        sexDialog.setContentView(R.layout.dialog_user_center);
        sexDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sexDialog.getWindow().setGravity(Gravity.BOTTOM);
        sexDialog.show();
        sexDialog.findViewById(R.id.tv_dialog_user_center_one).setOnClickListener(new WriteInfoMaleClickListener(this));
        sexDialog.findViewById(R.id.tv_dialog_user_center_two).setOnClickListener(new WriteInfoFemaleClickListener(this));
        sexDialog.findViewById(R.id.tv_dialog_user_center_cancel).setOnClickListener(new WriteInfoPickerDismissClickListener(this));
    }

    /**
     * Asks for the event's form settings by posting with no parameters to the settings URL plus
     * the event id, with a progress dialog; the reply goes to the callback.
     */
    private void loadActivityInfo() {
        String mUrl = ApiUrls.applyToSubmitUrl + activityId;
        HttpManager.postWithDialog(this, mUrl, null, new WriteInfoSettingCallback(this)
        );
    }

    /**
     * Each setting is an Integer that is null-checked before being compared to 1, since comparing
     * a null Integer would fail when it is unboxed; rows only turn visible and never hidden again.
     */
    void applyActivityInfo(NeedSetting info) {
        if (info != null) {
            if (info.getNeedName() != null && info.getNeedName() == 1) { // 申请人姓名
                nameLayout.setVisibility(View.VISIBLE);
            }
            if (info.getNeedIdCard() != null && info.getNeedIdCard() == 1) {// 证件类型
                // The card type and card number rows appear only when the list of types is
                // non-empty, so the card dialog never opens with idCardTypes still null.
                if (info.getIdCardType() != null && !"".equals(info.getIdCardType())) {// 证件类型
                    idCardTypes = info.getIdCardType().split(",");
                    cardClassLayout.setVisibility(View.VISIBLE);
                    cardLayout.setVisibility(View.VISIBLE);
                }
            }
            if (info.getNeedEmail() != null && info.getNeedEmail() == 1) {// 邮箱
                emailLayout.setVisibility(View.VISIBLE);
            }
            if (info.getNeedAddress() != null && info.getNeedAddress() == 1) {// 收货地址
                addressLayout.setVisibility(View.VISIBLE);
            }
            if (info.getNeedPhoto() != null && info.getNeedPhoto() == 1) {// 照片
                // A null or zero count keeps the current limit; the hint text below the grid is
                // shown only when the server sends one.
                if (info.getPhotoNum() != null && info.getPhotoNum() != 0) {
                    maxPhotoCount = info.getPhotoNum();
                }
                if (info.getPhotoMessage() != null && !"".equals(info.getPhotoMessage())) {
                    photoMessageText.setVisibility(View.VISIBLE);
                    photoMessageText.setText(info.getPhotoMessage());
                } else {
                    photoMessageText.setVisibility(View.GONE);
                }
                photoLayout.setVisibility(View.VISIBLE);
            }
            if (info.getNeedSocialAccount() != null && info.getNeedSocialAccount() == 1) {// 社交帐号
                // Checks by substring, so a type string of "1,3" shows the WeChat and Weibo rows
                // and keeps QQ hidden.
                if (info.getSocialAccountType() != null && !"".equals(info.getSocialAccountType())) {
                    if (info.getSocialAccountType().contains("1")) {
                        weixinLayout.setVisibility(View.VISIBLE);
                    }
                    if (info.getSocialAccountType().contains("2")) {
                        qqLayout.setVisibility(View.VISIBLE);
                    }
                    if (info.getSocialAccountType().contains("3")) {
                        weiboLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (info.getNeedPhone() != null && info.getNeedPhone() == 1) {// 手机号码
                phoneLayout.setVisibility(View.VISIBLE);
            }
            if (info.getNeedSex() != null && info.getNeedSex() == 1) {// 性别选择
                sexLayout.setVisibility(View.VISIBLE);
            }
            // A value of 2 or 3 shows the message row; submitInfo treats 2 as required and 3 as
            // optional.
            if (info.getNeedLeaveMsg() != null
                    && (info.getNeedLeaveMsg() == 2 || info.getNeedLeaveMsg() == 3)) {// 留言
                messageLayout.setVisibility(View.VISIBLE);
            }
            // Runs after the limit is set so the adapter receives the final maxPhotoCount; a null
            // info leaves the grid unbound.
            initPhotoGrid();
        }
    }

    /**
     * Checks fields in a fixed order (name, card, email, address, photos, social, phone, sex,
     * message) and returns at the first missing one with a toast, so nothing is posted until all
     * pass.
     */
    private void submitInfo() {// 提交
        RequestParams params = new RequestParams();
        // Sent with every submission, whichever fields the event asks for.
        params.addBodyParameter("submitDeviceType", "2");
        if (activityInfo != null) {
            if (activityInfo.getNeedName() != null && activityInfo.getNeedName() == 1) {// 姓名
                customerName = nameEdit.getText().toString();
                if (customerName == null || "".equals(customerName)) {
                    ToastUtil.show("请输入您的姓名");
                    return;
                } else {
                    params.addBodyParameter("customerName", customerName);
                }
            }
            if (activityInfo.getNeedIdCard() != null && activityInfo.getNeedIdCard() == 1) {
                idCardNumber = idCardEdit.getText().toString();// 证件号
                // The card type is checked before the number, so a form missing both asks for the
                // type first.
                if (idCardType == -1) {
                    ToastUtil.show("请选择证件类型");
                    return;
                } else {// 证件类型(1:身份证,2:护照,3:学生证,4:军官证)
                    params.addBodyParameter("idCardType", "" + idCardType);
                }
                if (idCardNumber == null || "".equals(idCardNumber)) {
                    ToastUtil.show("请输入您的证件号码");
                    return;
                } else {
                    params.addBodyParameter("idCardNumber", idCardNumber);
                }
            }
            if (activityInfo.getNeedEmail() != null && activityInfo.getNeedEmail() == 1) {// 邮箱
                email = emailEdit.getText().toString();
                if (email == null || "".equals(email)) {
                    ToastUtil.show("请输入您的邮箱");
                    return;
                } else {
                    params.addBodyParameter("email", email);
                }
            }
            if (activityInfo.getNeedAddress() != null && activityInfo.getNeedAddress() == 1) {// 收货地址
                // addressId comes from request 22; a reply without an id gives 0, which passes
                // this check.
                if (addressId == -1) {
                    ToastUtil.show("请选择收货地址");
                    return;
                } else {
                    params.addBodyParameter("addressId", "" + addressId); // 地址ID
                }
            }
            if (activityInfo.getNeedPhoto() != null && activityInfo.getNeedPhoto() == 1) { // 是否需要上传照片
                // Photos go as multipart files named imgs_0, imgs_1 and so on, in list order, from
                // each item's sourcePath; at least one photo is required when photos are asked
                // for.
                params.addBodyParameter("photoNum", "" + activityInfo.getPhotoNum());
                if (pictures.size() > 0) {
                    for (int i = 0; i < pictures.size(); i++) {
                        params.addBodyParameter("imgs_" + i, new File(pictures.get(i).sourcePath),
                                "multipart/form-data");
                    }
                } else {
                    ToastUtil.show("您还没有上传图片");
                    return;
                }
            }
            if (activityInfo.getNeedSocialAccount() != null && activityInfo.getNeedSocialAccount() == 1) {// 需要填写社交帐号
                // Each account type listed in the settings must be filled; for "2,3" the QQ and
                // Weibo fields are checked and WeChat is skipped.
                if (activityInfo.getSocialAccountType() != null && !"".equals(activityInfo.getSocialAccountType())) {
                    if (activityInfo.getSocialAccountType().contains("1")) {// 微信
                        weChatNumber = weixinEdit.getText().toString();
                        if (weChatNumber == null || "".equals(weChatNumber)) {
                            ToastUtil.show("请填写您的微信号");
                            return;
                        } else {
                            params.addBodyParameter("weChatNumber", weChatNumber);
                        }
                    }
                    if (activityInfo.getSocialAccountType().contains("2")) {// QQ
                        qqNumber = qqEdit.getText().toString();
                        if (qqNumber == null || "".equals(qqNumber)) {
                            ToastUtil.show("请填写您的QQ号");
                            return;
                        } else {
                            params.addBodyParameter("qqNumber", qqNumber);
                        }
                    }
                    if (activityInfo.getSocialAccountType().contains("3")) {// 微博
                        weiBoNumber = weiboEdit.getText().toString();
                        if (weiBoNumber == null || "".equals(weiBoNumber)) {
                            ToastUtil.show("请填写您的微博号");
                            return;
                        } else {
                            params.addBodyParameter("weiBoNumber", weiBoNumber);
                        }
                    }
                }
            }
            if (activityInfo.getNeedPhone() != null && activityInfo.getNeedPhone() == 1) {// 需要填写手机号
                phoneNumber = phoneEdit.getText().toString();
                if (phoneNumber == null || "".equals(phoneNumber)) {
                    ToastUtil.show("请填写您的手机号");
                    return;
                } else {
                    params.addBodyParameter("phoneNumber", phoneNumber);
                }
            }
            if (activityInfo.getNeedSex() != null && activityInfo.getNeedSex() == 1) { // 需要选择性别
                // Sex is read from the label set by the sex dialog: text holding 男 sends 1, 女
                // sends 2, and anything else, including the empty label left by resetForm, stops
                // the submission.
                sexValue = sexText.getText().toString();
                if (sexValue.contains("男")) {
                    params.addBodyParameter("sex", "1");
                } else if (sexValue.contains("女")) {
                    params.addBodyParameter("sex", "2");
                } else {
                    ToastUtil.show("请选择您的性别");
                    return;
                }
            }
            if (activityInfo.getNeedLeaveMsg() != null
                    && (activityInfo.getNeedLeaveMsg() == 2 || activityInfo.getNeedLeaveMsg() == 3)) { // 需要留言
                leaveMessage = messageEdit.getText().toString();
                // With 2 an empty message stops the submission; with 3 the text is sent as typed,
                // even when empty.
                if (activityInfo.getNeedLeaveMsg() == 2) {
                    if (leaveMessage == null || "".equals(leaveMessage)) {
                        ToastUtil.show("请留言");
                        return;
                    } else {
                        params.addBodyParameter("leaveMessage", leaveMessage);
                    }
                } else {
                    params.addBodyParameter("leaveMessage", leaveMessage);
                }
            }
            // Reached only after every required field passed.
            submitRequest(params);
        }
    }

    /**
     * Posts the form to the submit URL plus the event id with a progress dialog; the reply goes to
     * the submit callback.
     */
    private void submitRequest(RequestParams params) {
        String mUrl = ApiUrls.applySubmitUrl + activityId;
        HttpManager.postWithDialog(this, mUrl, params, new WriteInfoSubmitCallback(this)
        );
    }

    /**
     * Empties the visible fields, the photo list and the card type choice; addressId and
     * selectedCardIndex keep their values.
     */
    final void resetForm() {
        nameEdit.setText("");
        idCardEdit.setText("");
        idCardClassText.setText("");
        emailEdit.setText("");
        addressText.setText("");
        pictures.clear();
        // The adapter gets the emptied list and the current limit again before the redraw.
        photoAdapter.setImages(pictures, maxPhotoCount);
        refreshPhotoGrid();
        weixinEdit.setText("");
        qqEdit.setText("");
        weiboEdit.setText("");
        phoneEdit.setText("");
        sexText.setText("");
        messageEdit.setText("");
        idCardType = -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: // 拍照完成回调,更新图片路径
                // A camera photo is kept only when the list holds fewer than 9 items, the camera
                // returned RESULT_OK and openCamera recorded a path.
                if (pictures.size() < 9 && resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(photoPath)) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setSourcePath(photoPath);
                        switch (photoAction) {
                            // For a replace, the new photo goes through imageList as its single
                            // item and its id, selected flag, source and thumbnail paths are
                            // copied onto the item at selectedPosition, so that item keeps its
                            // place in the list.
                            case 1: // 替换
                                if (imageList == null) {
                                    imageList = new ArrayList<ImageItem>();
                                }
                                imageList.clear();
                                imageList.add(imageItem);
                                if (selectedPosition < pictures.size()) {
                                    pictures.get(selectedPosition).setImageId(
                                            imageList.get(0).getImageId());
                                    pictures.get(selectedPosition).setSelected(
                                            imageList.get(0).isSelected);
                                    pictures.get(selectedPosition).setSourcePath(
                                            imageList.get(0).getSourcePath());
                                    pictures.get(selectedPosition).setThumbnailPath(
                                            imageList.get(0).getThumbnailPath());
                                }
                                break;
                            // Appends without checking maxPhotoCount; only the fixed limit of 9
                            // above applies.
                            case 2: // 追加
                                pictures.add(imageItem);
                                break;
                            default:
                                Toast.makeText(this, "请稍后再试", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
                break;
            case 100:
                // The picker answers with result code 1 rather than RESULT_OK, and its list is
                // kept in imageList.
                if (resultCode == 1) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            imageList = (List<ImageItem>) bundle.getSerializable("image_list");
                            if (imageList != null && pictures != null) {
                                switch (photoAction) {
                                    case 1: // 替换
                                        // A replace copies the fields of the first returned item
                                        // only, and only when selectedPosition is still inside the
                                        // list.
                                        if (selectedPosition < pictures.size()) {
                                            pictures.get(selectedPosition).setImageId(
                                                    imageList.get(0).getImageId());
                                            pictures.get(selectedPosition).setSelected(
                                                    imageList.get(0).isSelected);
                                            pictures.get(selectedPosition).setSourcePath(
                                                    imageList.get(0).getSourcePath());
                                            pictures.get(selectedPosition).setThumbnailPath(
                                                    imageList.get(0).getThumbnailPath());
                                        }
                                        break;
                                    case 2: // 追加
                                        // Appends every returned item in the order the picker
                                        // gave.
                                        pictures.addAll(imageList);
                                        break;
                                }
                            }
                        }
                    }
                }
                break;
            case 103:
                if (data != null) {// 获取原始图片路径
                    // pictures is replaced by the list the editor returned, so the adapter has to
                    // be given the new object before the redraw; without data the current list is
                    // shown again.
                    pictures.clear();
                    pictures = (List<ImageItem>) data
                            .getSerializableExtra("image_list");
                }
                photoAdapter.setImages(pictures, maxPhotoCount);
                refreshPhotoGrid();
                break;
            case 22:
                if (data != null) {
                    String addressName = data.getStringExtra("Name");
                    String addressCity = data.getStringExtra("City");
                    String addressPhone = data.getStringExtra("Phone");
                    String addressStreet = data.getStringExtra("Street");
                    // A reply without an id gives 0; the label reads name，phone，city street, for
                    // example "Li，138…，Beijing Main St 5", and its colour changes to mark that an
                    // address was chosen.
                    addressId = data.getIntExtra("AddressID", 0);
                    String addressInfo = addressName + "，" + addressPhone + "，"
                            + addressCity + " " + addressStreet;
                    addressText.setTextColor(getResources().getColor(
                            R.color.new_text_color10));
                    addressText.setText(addressInfo);
                }
                break;
        }
    }

    /**
     * Bottom dialog listing the allowed card types; it reads idCardTypes and writes idCardType and
     * selectedCardIndex of the outer activity.
     */
    class CardTypeDialog extends Dialog {
        final WritteInformationActivity activity = WritteInformationActivity.this;
        private Context context;
        private ListView cardList;
        private TextView commitText;
        CardAdapter cardAdapter;
        String selectedCardName = "";
        private OrderDetailActivity orderDetail = new OrderDetailActivity();

        /**
         * Only stores the context; the list and adapter are built in onCreate, which the Dialog
         * runs on its first show.
         */
        public CardTypeDialog(Context context) {
            super(context, R.style.ListDialog);
            this.context = context;
        }

        /**
         * Stretches the window to full screen width, keeping the height to its content.
         */
        public void applyFullWidth() {
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        /**
         * Sets the window's gravity before showing; the first show also runs onCreate.
         */
        public void showAtGravity(final int gravity) {
            getWindow().setGravity(gravity);
            this.show();
        }

        /**
         * Needs cardAdapter, which exists only after the dialog has been shown once.
         */
        public void selectCard(int index) {
            cardAdapter.setSelectedIndex(index);
            cardAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_written_info_cardid);
            cardList = (ListView) findViewById(R.id.list_card);
            cardAdapter = new CardAdapter(context);
            cardList.setAdapter(cardAdapter);
            cardList.setOnItemClickListener(new WriteInfoAdapterItemClickListener(this));
            commitText = (TextView) findViewById(R.id.tv_dialog_user_center_commit);
            commitText.setOnClickListener(new WriteInfoPopupConfirmListener(this));
            applyFullWidth();
        }

        /**
         * Caches each row's label and check icon so recycled rows skip findViewById.
         */
        class CardViewHolder {
            private TextView label;
            private ImageView checkIcon;
        }

        /**
         * Shows one row per entry in idCardTypes and draws the row at selectedIndex as checked.
         */
        class CardAdapter extends BaseAdapter {
            private Context context;
            /**
             * -1 means no row is checked.
             */
            private int selectedIndex = -1;
            private LayoutInflater inflater = null;

            public CardAdapter(Context context) {
                this.context = context;
            }

            public void setSelectedIndex(int index) {// 设置选择位置
                selectedIndex = index;
            }

            /**
             * Takes its length from idCardTypes, which is set before the row that opens this
             * dialog is made visible.
             */
            @Override
            public int getCount() {
                return idCardTypes.length;
            }

            @Override
            public Object getItem(int position) {
                return idCardTypes[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /**
             * Reuses convertView when one is given; otherwise inflates a row and stores its holder
             * as the view tag.
             */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CardViewHolder holder = null;
                if (convertView == null) {
                    holder = new CardViewHolder();
                    inflater = LayoutInflater.from(context);
                    convertView = inflater
                            .inflate(R.layout.item_written_info_card, null);
                    holder.label = (TextView) convertView.findViewById(R.id.card_tv);
                    holder.checkIcon = (ImageView) convertView.findViewById(R.id.imgButton);
                    convertView.setTag(holder);
                } else {
                    holder = (CardViewHolder) convertView.getTag();
                }
                // Label is chosen by the first code the entry contains, checked from 1 to 4; an
                // entry with none of them keeps the recycled row's old label.
                if (idCardTypes[position].contains("1")) {// 证件类型(1:身份证,2:护照,3:学生证,4:军官证)
                    holder.label.setText("身份证");
                } else if (idCardTypes[position].contains("2")) {
                    holder.label.setText("护照");
                } else if (idCardTypes[position].contains("3")) {
                    holder.label.setText("学生证");
                } else if (idCardTypes[position].contains("4")) {
                    holder.label.setText("军官证");
                }
                // Drawing the checked row is also what records the choice: it sets
                // selectedCardName, idCardType and selectedCardIndex, so a choice takes effect
                // only after the list redraws that row.
                if (position == selectedIndex) {
                    holder.checkIcon
                            .setBackgroundResource(R.drawable.img_gugong_add_press);
                    if (idCardTypes[position].contains("1")) {// (1:身份证,2:护照,3:学生证,4:军官证)
                        selectedCardName = "身份证";
                        idCardType = 1;
                    } else if (idCardTypes[position].contains("2")) {
                        selectedCardName = "护照";
                        idCardType = 2;
                    } else if (idCardTypes[position].contains("3")) {
                        selectedCardName = "学生证";
                        idCardType = 3;
                    } else if (idCardTypes[position].contains("4")) {
                        selectedCardName = "军官证";
                        idCardType = 4;
                    }
                    // Saved on the activity so the next dialog opens with this row checked.
                    selectedCardIndex = position;
                } else {
                    holder.checkIcon
                            .setBackgroundResource(R.drawable.img_gugong_add_normal);
                }

                return convertView;
            }
        }
    }

    /**
     * Sends the camera to a new file under the external storage folder and waits for request 0.
     */
    public void openCamera() {
        // 激活系统照相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Names the file by the current time in milliseconds, such as 1700000000000.jpg, so each
        // shot gets its own file.
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";// 照片命名
        File file = new File(Environment.getExternalStorageDirectory() + "/myimage/",
                fileName);
        // A new path gets its parent folders made; a file already at the path is deleted first.
        if (!file.exists()) { // 创建路径
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        // Saved so that request 0 can build an ImageItem from this path once the camera returns.
        photoPath = file.getPath();
        Uri imageUri = Uri.fromFile(file);
        // 指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 0 routes the camera's answer to the first case of onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * Full-screen popup offering take photo, pick photo and cancel; building it also shows it.
     */
    public class PhotoPopupWindow extends PopupWindow {
        public PhotoPopupWindow(Context context, View mView) {
            super();
            View popView = View.inflate(context, R.layout.item_popupwindow, null);
            Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
            popView.startAnimation(fadeIn);
            LinearLayout menuLayout = (LinearLayout) popView.findViewById(R.id.ll_popup);
            Animation pushDownIn = AnimationUtils.loadAnimation(context,
                    R.anim.push_bottom_in_2);
            menuLayout.startAnimation(pushDownIn);
            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setHeight(LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(popView);
            // Shown at the bottom of the given view and updated before the buttons are wired, so
            // it is visible as soon as the constructor returns.
            showAtLocation(mView, Gravity.BOTTOM, 0, 0);
            this.update();
            Button btn_take_photo = (Button) popView
                    .findViewById(R.id.item_popupwindows_camera);
            Button btn_pick_photo = (Button) popView
                    .findViewById(R.id.item_popupwindows_Photo);
            Button btn_cancel = (Button) popView
                    .findViewById(R.id.item_popupwindows_cancel);
            // Each button's listener gets both the popup and the activity, so it can close the
            // popup and act on the screen.
            btn_take_photo.setOnClickListener(new WriteInfoConfirmClickListener(this, WritteInformationActivity.this));
            btn_pick_photo.setOnClickListener(new PickImageClickListener(this, WritteInformationActivity.this));
            btn_cancel.setOnClickListener(new DismissClickListener(this, WritteInformationActivity.this));
        }

    }
}
