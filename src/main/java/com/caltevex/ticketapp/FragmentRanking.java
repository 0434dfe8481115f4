/*
 * Shows a fixed array of ranked products in a list through ProductAdapter. The array arrives
 * through the constructor and is saved to instance state under "rank_list", so a re-created
 * fragment restores it in onViewCreated. An empty array shows a no-data message. Taps go to
 * RankingItemClickListener, and both activity launch methods add a right-slide transition.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.model.ProductItem;

@SuppressLint("ValidFragment")
public class FragmentRanking extends Fragment {
	private YongLeApplication app;
	
	private RelativeLayout loadingLayout;
	private RelativeLayout noDataLayout;
	private TextView noDataText;
	ListView listView;
	boolean loaded = false;
	private ProductItem[] rankList;
	/**
	 * The system re-creates fragments through this constructor; rankList then stays null until it
	 * is restored from saved state.
	 */
	public FragmentRanking(){
		
	}
	
	public FragmentRanking(ProductItem[] rankList){
		this.rankList = rankList;
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ranking_item, container,
				false);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the array the fragment currently holds, so a restore brings back the same list.
		outState.putSerializable("rank_list", rankList);
		super.onSaveInstanceState(outState);
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without saved state, rankList comes only from the constructor argument. It must be
		// non-null by the length check below.
		if(savedInstanceState!=null)
			rankList = (ProductItem[]) savedInstanceState.getSerializable("rank_list");
		app = (YongLeApplication)getActivity().getApplication();
		listView =  (ListView) view.findViewById(R.id.lv);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.nodata);
		noDataText = (TextView) view.findViewById(R.id.txtNotData);
		// The message is shown, but the adapter below is still attached, with no items.
		if(rankList.length<=0){
			noDataLayout.setVisibility(View.VISIBLE);
			noDataText.setText("此页面暂时无商品");
		}
		ProductAdapter adapter = new ProductAdapter(getActivity(),true,app.productImageOptions);
		adapter.addProducts(rankList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankingItemClickListener(this));
	}
	@Override
	public void startActivity(Intent intent) {
		// Runs after the launch so that the transition applies to the new activity;
		// startActivityForResult below does the same.
		super.startActivity(intent);
		getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
	}
}
