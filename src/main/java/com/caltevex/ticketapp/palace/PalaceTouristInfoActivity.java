/*
 * Collects tourists for each ticket type of a palace visit and hands them to the order submit page
 * or the extra-venue page. priceList holds the price entries with venue type 1, and ticketGroups
 * holds one tourist list per entry at the same index. Add and edit screens return through
 * onActivityResult, with the group or child position encoded in the request code. Before leaving,
 * the tourists are stamped with their group's ticket id, price and category, and counted into four
 * fixed per-category summaries. The treasure and clock prices read from the intent are forwarded
 * with them.
 */
package com.caltevex.ticketapp.palace;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.TicketTypeAdapter;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ExtraItem;
import com.caltevex.ticketapp.model.OrderInfo2;
import com.caltevex.ticketapp.model.OrderItem;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Palace tourist info page for 故宫 tickets, built around the
 * 成人票/老人票/学生票/节日票 price structure.
 */
public class PalaceTouristInfoActivity extends BaseActivity implements View.OnClickListener, TicketTypeAdapter.TicketSelectListener {

    private TextView           backText;
    private TextView           titleText;
    private ImageView          shareImageView;
    private EditText           phoneEdit;
    private TextView           okButton;
    private LinearLayout       extraTicketLayout; // 是否需要购买珍宝馆、钟表馆门票
    private TextView           noNeedButton;
    private TextView           needButton;
    private ListView           listView;
    
    private TicketTypeAdapter         adapter;
    private ShareDialog2       shareDialog;
    
    private Bitmap shareImage;
    /**
     * Share title, text, image and URL are passed to the share dialog each time the share icon is
     * tapped.
     */
    private String shareUrl = "http://m.ticket.example/zhuanti/gugong/index.html";
    private String shareContent = "不想淹没在故宫售票处的人海里？用畅游APP购票轻松又便捷！小伙伴们都在用，就差你了。";
    private String shareTitle = "去故宫，用畅游";
    
    private Context                  context;
    /**
     * Rebuilt from ticketGroups on every submit; it is what the next page receives as "userList".
     */
    private List<Tourist>            userList              = new ArrayList<Tourist>();
    /**
     * Always four summaries, in the order adult, senior, student, festival, built in submitOrder
     * or goToExtra.
     */
    private List<OrderItem>          orderList             = new ArrayList<OrderItem>();
    /**
     * Only price entries with venue type 1; its index i matches ticketGroups.get(i).
     */
    private List<ExtraItem>          priceList             = new ArrayList<ExtraItem>();
    private List<List<Tourist>>      ticketGroups          = new ArrayList<List<Tourist>>();
    /**
     * Static handle set in onCreate so other screens can reach this page through getInstance. It
     * is cleared in onDestroy while it still points at the page being destroyed.
     */
    private static PalaceTouristInfoActivity instance;
    private OrderInfo2               orderInfo;
    /**
     * The group of the tourist being edited. onActivityResult needs it because the edit request
     * code carries only the child position.
     */
    private int            editPosition;
    /**
     * When true, passing validation shows the extra-ticket choice instead of submitting directly.
     */
    boolean                  extraTicketShown;       //显示'是否购买珍宝馆、钟表馆门票'
    private int                      treasurePrice;      //珍宝馆门票价格
    private int                      clockPrice;	     //钟表馆门票价格
    private boolean                  isPm;
    /**
     * Taken from the treasure-hall price entry with group type 1 or 2, so the last such entry
     * wins; it stays 0 if there is none.
     */
    private int                      groupType;
    
    /**
     * Returns null before the first onCreate and after the current page has been destroyed.
     */
    public static PalaceTouristInfoActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palace_tourist_info);
        context = this;
        instance = this;
        // initTickets must run after initViews because it sets titleText, and it fills the same
        // priceList and ticketGroups objects that were handed to the adapter.
        extractExtras();
        initViews();
        initTickets();
        bindListeners();
    }

    private void extractExtras() {
        // The open-status request goes out before the intent is read; its answer arrives later
        // through TouristInfoOpenStatusCallback.
        requestConfig();
        
        if (getIntent() != null) {
            orderInfo = (OrderInfo2) getIntent().getSerializableExtra("obj");
            isPm = getIntent().getBooleanExtra("isPm", false);
        }
        
        // Venue type 2 sets treasurePrice and groupType, and venue type 4 sets clockPrice. Both
        // group types write the same field, so the last match overwrites earlier ones; for
        // example, treasure entries at 10 and then 20 leave treasurePrice at 20.
        int cnt = orderInfo.getPrice().size();
        for (int i = 0; i < cnt; i++) {
            if (orderInfo.getPrice().get(i).getVenues_type() == 2) {
                if (orderInfo.getPrice().get(i).getGroup_type() == 1) {
                    groupType = 1;
                    treasurePrice = orderInfo.getPrice().get(i).getPrice();
				} else if (orderInfo.getPrice().get(i).getGroup_type() == 2) {
					groupType = 2;
					treasurePrice = orderInfo.getPrice().get(i).getPrice();
				}
            } 
            else if (orderInfo.getPrice().get(i).getVenues_type() == 4) {
                if (orderInfo.getPrice().get(i).getGroup_type() == 1) {
					clockPrice = orderInfo.getPrice().get(i).getPrice();
				} else if (orderInfo.getPrice().get(i).getGroup_type() == 2) {
					clockPrice = orderInfo.getPrice().get(i).getPrice();
				}
            }
        }
    }
    
    private void initViews() {
        shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_palace_share);
        backText = (TextView) findViewById(R.id.tv_palace_title_back);
        titleText = (TextView) findViewById(R.id.text_title_palace);
        shareImageView = (ImageView) findViewById(R.id.img_palace_introduce_share);
        phoneEdit = (EditText) findViewById(R.id.edit_palace_info_phone);
        extraTicketLayout = (LinearLayout) findViewById(R.id.lLayout_extra_ticket);
        noNeedButton = (TextView) findViewById(R.id.tv_palace_extra_notneed);
        needButton = (TextView) findViewById(R.id.tv_palace_extra_need);
        okButton = (TextView) findViewById(R.id.tv_palace_tourist_ok);
        listView = (ListView) findViewById(R.id.lv_palace_head);
        adapter = new TicketTypeAdapter(context, priceList, ticketGroups, this);
        listView.setAdapter(adapter);
    }
    
    private void initTickets() {
        titleText.setText("游客信息");
        ArrayList<ExtraItem> extras = orderInfo.getPrice();
        for (int i = 0; i < extras.size(); i++) {
            ExtraItem item = extras.get(i);
            // Only venue type 1 entries become selectable ticket groups; types 2 and 4 are offered
            // later in goToExtra.
            if (item.getVenues_type() == 1) {
                priceList.add(item);
            }
        }
        
        // One empty group per price entry keeps the ticketGroups indices in step with priceList.
        for (int i = 0; i < priceList.size(); i++) {
            List<Tourist> groupitem = new ArrayList<Tourist>();
            ticketGroups.add(groupitem);
        }
    }
    
    private void bindListeners() {
        backText.setOnClickListener(this);
        okButton.setOnClickListener(this);
        noNeedButton.setOnClickListener(this);
        needButton.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
    }
    
    private void requestConfig() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addQueryStringParameter("version", HttpManager.getVersionName(this));

        HttpManager.get(ApiUrls.imperialPalaceProvingUrl, params, new TouristInfoOpenStatusCallback(this));
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_palace_tourist_ok:
            // The soft keyboard is hidden before validation so that toasts and the extra-ticket
            // layout are not covered.
            MobclickAgent.onEvent(context, "gugong_info_ok");
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                phoneEdit.getWindowToken(), 0);
            validateAndSubmit();
            break;
        case R.id.tv_palace_extra_notneed:
            MobclickAgent.onEvent(context, "gugong_extra_no");
            submitOrder(); // 不购买珍宝馆、钟表馆门票
            break;
        case R.id.tv_palace_extra_need:
            MobclickAgent.onEvent(context, "gugong_extra_need");
            goToExtra();
            break;
        case R.id.tv_palace_title_back:
            MobclickAgent.onEvent(context, "gugong_back");
            finish();
            break;
        case R.id.img_palace_introduce_share:
            MobclickAgent.onEvent(context, "gugong_share");
            // The dialog is created once and reused; its share data is set again on every tap.
            if (shareDialog == null) {
                shareDialog = new ShareDialog2(context, R.style.ListDialog);
            }
            if (shareDialog != null) {
                shareDialog.setShareData(shareTitle, shareImage, shareContent, 1, shareUrl);
                shareDialog.showWithGravity(Gravity.BOTTOM);
            }
            break;
        }
    }
    
    /**
     * Rebuilds userList from scratch on every call. Each tourist is stamped with the category from
     * its group's name and with that group's ticket id and price, and then the order submit page opens.
     */
    private void submitOrder() {
        userList.clear();
        for (int i = 0; i < ticketGroups.size(); i++) {
            String groupName = priceList.get(i).getName();
            for (int j = 0; j < ticketGroups.get(i).size(); j++) {
                Tourist tourist = ticketGroups.get(i).get(j);
                tourist.setTicketType(classifyTicketType(priceList.get(i).getName()));
                tourist.setTicketId(priceList.get(i).getId());
                tourist.setPrice(priceList.get(i).getPrice());
                userList.add(tourist);
            }
        }
        
        orderList.clear();
        // Every category gets a summary even at count 0. For example, two adults and one student
        // give counts 2, 0, 1, 0.
        orderList.add(buildTypeSummary(userList, "成人票"));
        orderList.add(buildTypeSummary(userList, "老人票"));
        orderList.add(buildTypeSummary(userList, "学生票"));
        orderList.add(buildTypeSummary(userList, "节日票"));
        
        String tel = getPhone();
        String date = orderInfo.getDate();
        
        Intent intent = new Intent(context, PalaceOrderSubmitActivity.class);
        intent.putExtra("userList", (Serializable) userList);
        intent.putExtra("orderList", (Serializable) orderList);
        intent.putExtra("treasurePrice", treasurePrice);
        intent.putExtra("clockPrice", clockPrice);
        intent.putExtra("date", date);
        intent.putExtra("isPm", isPm);
        intent.putExtra("phone", tel);
        intent.putExtra("groupType", groupType);
        startActivity(intent);
        // Hiding the choice layout means that coming back to this page shows the form, not the
        // extra-ticket prompt.
        extraTicketLayout.setVisibility(View.GONE);
    }

    private String getPhone() {
        return phoneEdit.getText().toString().trim();
    }

    /**
     * Build order summary for a given ticket type name.
     */
    private OrderItem buildTypeSummary(List<Tourist> users, String typeName) {
        OrderItem item = new OrderItem();
        item.setName(typeName);
        int cnt = 0;
        // singlePrice comes from the last matching tourist; with no match, only the name and a
        // count of 0 are set.
        for (int i = 0; i < users.size(); i++) {
            if (typeName.equals(users.get(i).getTicketType())) {
                cnt++;
                item.setSinglePrice(users.get(i).getPrice());
            }
        }
        item.setCount(cnt);
        return item;
    }
    
    // Classify ticket names into 老人票, 学生票, 成人票 or 节日票
    private String classifyTicketType(String name) {
        // The checks run in order, so a name containing both 老人 and 成人 counts as 老人票; a name
        // matching none of the three becomes 节日票.
        if (name.contains("老人")) return "老人票";
        if (name.contains("学生")) return "学生票";
        if (name.contains("成人")) return "成人票";
        // Everything else counts as 节日票 (festival ticket)
        return "节日票";
    }
    
    private void goToExtra() {
        // Venue types 2 and 4 are the extra venues that PalaceExtraActivity offers.
        List<ExtraItem> extras = new ArrayList<ExtraItem>();
        for (int i = 0; i < orderInfo.getPrice().size(); i++) {
            ExtraItem item = orderInfo.getPrice().get(i);
            if (item.getVenues_type()==2||item.getVenues_type()==4) {
                extras.add(item);
            }
        }
        
        // Same stamping as in submitOrder, so the extra page receives tourists and summaries built
        // the same way.
        userList.clear();
        for (int i = 0; i < ticketGroups.size(); i++) {
            String groupName = priceList.get(i).getName();
            for (int j = 0; j < ticketGroups.get(i).size(); j++) {
                Tourist tourist = ticketGroups.get(i).get(j);
                tourist.setTicketType(classifyTicketType(priceList.get(i).getName()));
                tourist.setTicketId(priceList.get(i).getId());
                tourist.setPrice(priceList.get(i).getPrice());
                userList.add(tourist);
            }
        }
        
        orderList.clear();
        orderList.add(buildTypeSummary(userList, "成人票"));
        orderList.add(buildTypeSummary(userList, "老人票"));
        orderList.add(buildTypeSummary(userList, "学生票"));
        orderList.add(buildTypeSummary(userList, "节日票"));
        String date = orderInfo.getDate();
        String tel = getPhone();
        
        Intent intent = new Intent(context, PalaceExtraActivity.class);
        intent.putExtra("userList", (Serializable)userList);
        intent.putExtra("extraList", (ArrayList<ExtraItem>)extras);
        intent.putExtra("orderList", (Serializable)orderList);
        intent.putExtra("date", date);
        intent.putExtra("isPm", isPm);
        intent.putExtra("phone", tel);
        intent.putExtra("groupType", groupType);
        
        // The intent is always built, but with no extra-venue entries only a toast appears and the
        // user stays on this page.
        if (extras == null || extras.size() == 0) {
            ToastUtil.show("没有珍宝馆、钟表馆门票购买");
        } else {
            startActivity(intent);
            extraTicketLayout.setVisibility(View.GONE);
        }
    }

    private void validateAndSubmit() {
        // Checks run in order: empty phone, phone format, more than 10 tourists, no tourists,
        // repeated ID numbers. For example, 11 tourists with a valid phone stop at the limit
        // message.
        if (getPhone() == null || "".equals(getPhone())) {
            ToastUtil.show("手机号不能为空");
        } else if (!ValidateUtils.isMobileNumber(getPhone())) {
            ToastUtil.show("请您填写正确的手机号");
        } else {
            int count = 0;
            for (int i = 0; i < ticketGroups.size(); i++) {
                count += ticketGroups.get(i).size();
            }
            
            if (count > 10) {
                ToastUtil.show("购票人数不能超过10人");
		} else if (count <= 0) {
			ToastUtil.show("请填写购票人信息");
			} else if (hasDuplicateId()) {
				ToastUtil.show("不能有相同的证件号码");
			} else {
				// With the extra-ticket choice enabled, submitting waits for the need or no-need
				// button.
				if (extraTicketShown) {
					extraTicketLayout.setVisibility(View.VISIBLE);
				} else {
					submitOrder();
				}
			}
		}
	}
    
    /**
     * 是否有重复的证件号码
     * 
     * @return 有相同的证件号码时为true
     */
    private boolean hasDuplicateId() {
        // Null entries are skipped, then every pair is compared once; the first match ends only
        // the inner loop, but the result stays true.
        List<Tourist> touristList = new ArrayList<Tourist>();
        boolean duplicated = false;
        for (int i = 0; i < ticketGroups.size(); i++) {
            for (int j = 0; j < ticketGroups.get(i).size(); j++) {
                if (ticketGroups.get(i).get(j) != null) {
                    touristList.add(ticketGroups.get(i).get(j));
                }
            }
        }
        
        for (int i = 0; i < touristList.size(); i++) {
            String id = touristList.get(i).getID();
            for (int j = i + 1; j < touristList.size(); j++) {
                if (id.equals(touristList.get(j).getID())) {
                    duplicated = true;
                    break;
                }
            }
        }
        return duplicated;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 0 means cancelled, 1 means tourists were added to a group, and 2 means a tourist
        // was edited.
        if (resultCode == 0) {
            return;
        } else if (resultCode == 1) {
            // Here requestCode is the group position plus 1 from onAddClick. If it exceeds the
            // group count, one empty group is appended; for example, 3 groups and requestCode 4
            // add group index 3.
            if (requestCode > ticketGroups.size()) {
                ticketGroups.add(new ArrayList<Tourist>());
            }
            if (data.getSerializableExtra("listobj") != null) {
                ArrayList<Tourist> list = (ArrayList<Tourist>) data.getSerializableExtra("listobj");
                ticketGroups.get(requestCode - 1).addAll(list);
            }
            
            adapter.setTouristGroups(ticketGroups);
            // The adapter is attached again after the lists change so that the view is rebuilt.
            listView.setAdapter(adapter);
        } else if (resultCode == 2) {
            Tourist tourist = (Tourist) data.getSerializableExtra("entity");
            // Here requestCode is the child position plus 1 from onTouristEdited. The old entry is
            // removed and the edited one is added at the end of its group. If the returned tourist
            // has a null ID, it is not added back, so it is deleted.
            ticketGroups.get(editPosition).remove(requestCode - 1);
            if (tourist.getID() != null) {
                ticketGroups.get(editPosition).add(tourist);
            }
            
            adapter.setTouristGroups(ticketGroups);
            listView.setAdapter(adapter);
        }
    }
    
    @Override
    public void onAddClick(final int groupPosition) {
		MobclickAgent.onEvent(context, "gugong_type_add");
		Intent intent = new Intent(context, PalaceAddTouristInfoActivity.class);
		// All groups count toward the 10-person cap; with 7 tourists already added, the add screen
		// is told it may add 3 more.
		int touristCount = 0;
		for (int i = 0; i < ticketGroups.size(); i++) {
			for (int j = 0; j < ticketGroups.get(i).size(); j++) {
				touristCount++;
			}
		}
		if (touristCount >= 10) {
			ToastUtil.show("购票人数已达10人，无法继续添加");
		} else {
			intent.putExtra("count", 10 - touristCount);
			intent.putExtra("date", orderInfo.getDate());
			// Type 1 marks a group whose name contains 老人; every other group sends 0.
			intent.putExtra("type",priceList.get(groupPosition).getName().contains("老人")?1:0);
			// onActivityResult subtracts 1 from this request code to find the group.
			startActivityForResult(intent, groupPosition + 1);
			overridePendingTransition(R.anim.activity_right_in,R.anim.activity_right_out);
		}
	}

	@Override
	public void onTouristRemoved(int groupPosition, int childPosition) {
		MobclickAgent.onEvent(context, "gugong_info_del");
		// The adapter is reset and reattached so that the removed row disappears.
		ticketGroups.get(groupPosition).remove(childPosition);
		adapter.setTouristGroups(ticketGroups);
		listView.setAdapter(adapter);
	}

	@Override
	public void onTouristEdited(int groupPosition, int childPosition) {
		MobclickAgent.onEvent(context, "gugong_info_edt");
		// Saved here because the request code below carries only the child position.
		editPosition = groupPosition;
		Intent intent = new Intent(context, PalaceTouristEditInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("date", orderInfo.getDate());
		bundle.putInt("type",priceList.get(groupPosition).getName().contains("老人")?1:0);
		bundle.putSerializable("entity",ticketGroups.get(groupPosition).get(childPosition));
		intent.putExtras(bundle);
		// onActivityResult subtracts 1 from this request code to find the tourist within the group
		// saved in editPosition.
		startActivityForResult(intent, childPosition + 1);
	}
	
	@Override
	public void onResume() {
        super.onResume();
        // The page name and session are reported when the page resumes and closed again in
        // onPause.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.palace.PalaceTouristInfoActivity");
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.palace.PalaceTouristInfoActivity");
    }

    @Override
    protected void onDestroy() {
        // The static handle is cleared only if it still points here, so a newer instance that
        // registered first keeps its handle.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
