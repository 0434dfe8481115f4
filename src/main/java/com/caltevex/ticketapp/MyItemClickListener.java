/*
 * Handles taps on the rows of the menu in FragmentMy. After the click-debounce check, a user whose
 * custom id is 0 is sent to LoginActivity with request code 1; a signed-in user gets an analytics
 * event and the screen for the tapped row. Both paths end with the same right-slide transition.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.widget.DialogUtils;

/** 我的item点击事件监听 */
    class MyItemClickListener implements AdapterView.OnItemClickListener {
        final FragmentMy fragment;

        MyItemClickListener(FragmentMy myFragment) {
            this.fragment =  myFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!DialogUtils.shouldIgnoreClick(fragment.getActivity())) {
                // A custom id of 0 is taken as signed out; any other value, negative included,
                // counts as signed in.
                if(YongLeApplication.getAppInstance().getUserCustomId()==0){//未登录
                    Intent intent=new Intent(fragment.context, LoginActivity.class);
                    // Starting through the fragment, not the activity, routes the result for
                    // request code 1 back to the fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 1);
                    fragment.getActivity().overridePendingTransition(R.anim.activity_right_in,R.anim.activity_right_out);
                }else{//已登录
                    Intent intent;
                    switch (position) {//0-收货地址；1-我的艺人；2-我的报名；3-问答；4-缺货登记
                        case 0://收货地址
                            MobclickAgent.onEvent(fragment.getActivity(), "wode_shouhuodizhi");
                            intent = new Intent(fragment.getActivity(), AddressListActivity.class);
                            fragment.startActivity(intent);
                            break;
                        case 1:
                            MobclickAgent.onEvent(fragment.getActivity(), "wode_yirendingyue");
                            intent=new Intent(fragment.context, ArtistSubscriptionActivity.class);
                            fragment.startActivity(intent);
                            break;
                        case 2:
                            MobclickAgent.onEvent(fragment.getActivity(),"wode_wodebaoming");
                            intent=new Intent(fragment.context, MyRegistrationActivity.class);
                            fragment.startActivity(intent);
                            break;
                        case 3:
                            MobclickAgent.onEvent(fragment.getActivity(), "wode_wodetiwen");
                            intent=new Intent(fragment.context, MyAskListActivity.class);
                            fragment.startActivity(intent);
                            break;
                        case 4:
                            MobclickAgent.onEvent(fragment.getActivity(), "wode_quehuodengji");
                            intent=new Intent(fragment.context, ShortProductListActivity.class);
                            fragment.startActivity(intent) ;
                            break;
                        // Positions past 4 start nothing, yet the transition below still runs.
                        default:
                            break;
                    }
                    // Called after startActivity so the slide applies to the screen just launched.
                    fragment.getActivity().overridePendingTransition(R.anim.activity_right_in,R.anim.activity_right_out);
                }
            }
        }
    }
