/*
 * Holds the position of one tourist row and reports it to the owning adapter's action listener
 * when the row is clicked.
 */
package com.caltevex.ticketapp.adapter;

import android.view.View;

// 游客信息删除按钮点击事件处理类
class DeleteClickListener implements View.OnClickListener{

	PalaceTouristAdapter adapter;
	int position;
	
	DeleteClickListener(PalaceTouristAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onDelete(position);
	}
}
