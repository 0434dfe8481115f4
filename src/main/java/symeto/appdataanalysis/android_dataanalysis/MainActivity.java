/*
 * Shows a list of test actions and forwards each tapped row to one PassParameter analytics call.
 * onCreate builds the PassParameter and NSNumberUtil helpers from this activity. It fills the list
 * with the device's unique code followed by twenty-one labels, then installs a click listener that
 * maps each row position to one call with fixed literal arguments. Row 0 only displays the code
 * and has no branch. The last row logs a custom error and then throws on purpose.
 */
package symeto.appdataanalysis.android_dataanalysis;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.caltevex.ticketapp.R;

import symeto.appdataanalysis.entity.PassParameter;
import symeto.appdataanalysis.util.MyLog;
import symeto.appdataanalysis.util.NSNumberUtil;

/**
 * @title MainActivity
 * @description 测试项目
 */
public class MainActivity extends Activity{
    
	PassParameter passParameter ;
    private String[] adapterData;
    private ListView lv; 
    private NSNumberUtil numberUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        passParameter = new PassParameter(MainActivity.this);
        numberUtil = new NSNumberUtil(MainActivity.this);
        
        lv = (ListView) findViewById(R.id.listview);
        
        // Array indices are the dispatch keys in the listener below, so inserting or reordering
        // labels here changes which analytics call each row triggers; index 0 holds the unique
        // code rather than an action label.
        adapterData = new String[]{numberUtil.getUniqueCode(MainActivity.this),
        		"进入页面","离开页面","触发事件","持续事件进入",
        		"持续事件离开","退出程序","当前用户登录名称",
        		"商品浏览 ","购物车详情","购物车确认",
        		"订单确认","订单商品详情 ","订单支付 ",
        		"订单完成 ","购物车删除商品","购物车清空商品",
        		"删除订单商品","取消订单支付","删除订单 ",
        		"用户发送错误信息","自动发送错误信息"};

        final ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,adapterData);

        //4.将适配器装载到控件上，等于在相框上插入一张照片
        lv.setAdapter(adapter);

        AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener(){
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Row 1 starts the app session before recording the page entry, so each tap on it
				// sends a start event as well; row 2's exit call uses the same page name and title
				// as this entry.
				if(position == 1){
					//页面分析
					passParameter.startAppParameter();
					passParameter.entryPageParameter("MainActivity", "页面分析");
				}else if(position == 2){
					passParameter.exitPageParameter("MainActivity", "页面分析");
				}else if(position == 3){
					passParameter.eventAnalysisParameter("MainActivity", "触发事件分析");
				}else if(position == 4){
					// Rows 4 and 5 pass the same name and label, so the persistent-event entry and
					// exit describe one event.
					passParameter.persistEntryParameter("MainActivity", "持续事件分析");
				}else if(position == 5){
					passParameter.persistExitParameter("MainActivity", "持续事件分析");
				}else if(position == 6){
					passParameter.closeAppParameter();
				}else if(position == 7){
					passParameter.loginAccount("userName");
				}else if(position == 8){
					passParameter.appViewgoods(
							"goodsid", "goodsname", "goodscode", 
							"goodscate", "goodssubcate", 
							"goodsthreecate", "goodsbrand", 
							"username", "referfer");
				}else if(position == 9){
					passParameter.appAddcartitem("goodsid", "goodsprice", "goodsnum", "username");
				}else if(position == 10){
					passParameter.appCheckoutcart();
				}else if(position == 11){
					passParameter.appAddorder("orderid", "ordertotal", "ordertax", "orderoffer", "ordernum", "username", "paymethod");
				}else if(position == 12){
					passParameter.appAddorderitem("orderid", "goodsid", "goodsprice", "goodsoffer", "goodsnum");
				}else if(position == 13){
					passParameter.appAddorderpay("orderid", "paymethod");
				}else if(position == 14){
					passParameter.appAddordercomplate("orderid");
				}else if(position == 15){
					passParameter.appDelcartitem("goodsid");
				}else if(position == 16){
					passParameter.appEmptycart();
				}else if(position == 17){
					passParameter.appDelorderitem("orderid", "goodsid");
				}else if(position == 18){
					passParameter.appDelorderpay("orderid");
				}else if(position == 19){
					passParameter.appDelorder("orderid");
				}else if(position == 20){
					passParameter.appReportError("error log");
				}else if(position == 21){
					/**
					 *  1、自动发送错误信息；若要自动发送错误信息必须初始化类：
					 *		在入口类中加入：AnalyticsConfig	analyticsConfig = new AnalyticsConfig();就可以自动发送错误信息了；
					 * 2、MyLog.e("TAG", "自定义错误！")为自定义错误信息;
					 * 3、自动崩溃的错误；
					 */
					
					MyLog.e("", "自定义错误！");
					// substring(10) on the three-character string "123" throws
					// StringIndexOutOfBoundsException, which nothing here catches, so it leaves
					// onItemClick and goes to the thread's uncaught exception handling, the crash
					// path described in the comment above.
					String result="123";
					result.substring(10);
					
				}
            }
        };

        //5.给列表项设置监听器，相当于给相框上的照片加个触摸我看一下图片的监听器
        lv.setOnItemClickListener(clickListener);
    } 
}
