/*
 * Lays out keyword chips in rows that wrap at the screen width. setWords stores the words and
 * click listener, then calls layoutWords. layoutWords clears the children, measures each word with
 * its margin and horizontal padding, and starts a new row when the next chip would pass
 * availableWidth. Rows and chips are both inserted at index 0, so each newer row sits before
 * earlier ones and each newer chip before earlier ones in its row.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.KeyWord;
import com.caltevex.ticketapp.util.ScreenUtil;

public class MySearchView extends LinearLayout {

	private OnClickListener clickListener;
	/**
	 * Given in dp and converted to pixels once in initMargin; only the constructors call
	 * initMargin.
	 */
	private int wordMargin = 15;
	private int availableWidth;
	private KeyWord[] words;
	
	public MySearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMargin(context);
	}

	public MySearchView(Context context) {
		super(context);
		initMargin(context);
	}
	
	private void initMargin(Context context){
		this.wordMargin = ScreenUtil.dpToPx(context, this.wordMargin);
	}
	
	public void setWords(Context context,KeyWord[] words,OnClickListener clickListener) {
		this.words = words;
		this.clickListener = clickListener;
		layoutWords(context);
	}
	
	public void layoutWords(Context context) {
		this.removeAllViews();
		int space = ScreenUtil.dpToPx(context, 10);
		// Subtracts the 10dp left and right margins that createRowLayout gives each row.
		availableWidth = ScreenUtil.getScreenWidth(context) - space * 2; // 可用宽度
		
		LinearLayout rowLayout = createRowLayout(context); // 第一行
		// If words is null, words.length throws; the exception is caught and printed, and the view
		// is left empty.
		try {
			int wordCount = words.length;
			
			int lineWidth = 0; // 线宽
			for (int i = 0; i < wordCount; i++) {
				final KeyWord word = words[i];
				// Null entries are skipped. A null last entry still flushes a non-empty open row
				// here, since the final-index branch below will not run.
				if (word == null){
					if (i == wordCount - 1 && rowLayout.getChildCount() > 0) {
						this.addView(rowLayout, 0);
					}
					continue;
				}
				TextView wordTv = createWordView(context,i, word.getWord(), word);
				Paint paint = wordTv.getPaint();
				// Example at density 2: text measuring 60px, plus a 30px margin, plus 2 × 20px
				// padding, gives 130px.
				float textWidth = paint.measureText(word.getWord()) + wordMargin + ( ScreenUtil.dpToPx(context, 10) * 2 ); // 文本宽度
				// This also applies when lineWidth is 0, so a word wider than the whole line first
				// adds the current row even if it is empty.
				if (lineWidth + textWidth > availableWidth) {
					this.addView(rowLayout, 0);
					rowLayout = createRowLayout(context);
					lineWidth = 0;
				}
				
				// Because chips go in at index 0, the right margin on later chips separates each
				// new chip from the one already to its right.
				if (lineWidth == 0){
					// 不需要设置边距
					lineWidth = (int) (lineWidth + textWidth);
					rowLayout.addView(wordTv, 0);
				}else{
					LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 0, wordMargin, 0);
					lineWidth = (int) (lineWidth + textWidth);
					rowLayout.addView(wordTv, 0,layoutParams);
				}
				// The open row is added to the view at the final index.
				if (i == wordCount - 1) {
					// 完结了
					this.addView(rowLayout, 0);
					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建搜索词
	 */
	private TextView createWordView(Context context,int num, String text,KeyWord tag) {
		MyFontTextView wordTv = new MyFontTextView(context);
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		wordTv.setTextSize(15);
		// The id is the word's index in words and the tag is the KeyWord itself, so the shared
		// click listener can tell chips apart.
		wordTv.setId(num);
		wordTv.setTag(tag);
		wordTv.setText(text);
		Paint paint = wordTv.getPaint();
		float textWidth = paint.measureText(text) + wordMargin + ( ScreenUtil.dpToPx(context, 10) * 2 ); // 文本宽度
		// A chip wider than a line is capped at availableWidth, and single-line END ellipsizing
		// then shortens its text.
		if (textWidth > availableWidth) { // 宽度超出一行长度时
			params.width = availableWidth;
		}
		wordTv.setLayoutParams(params);
		wordTv.setGravity(Gravity.CENTER);
		wordTv.setBackgroundResource(R.drawable.search_bg);
		// Horizontal padding is 10dp, but the vertical 17 is raw pixels.
		wordTv.setPadding(ScreenUtil.dpToPx(context, 10), 17, ScreenUtil.dpToPx(context, 10), 17);
		wordTv.setTextColor(getResources().getColor(R.color.new_text_color03));
		wordTv.setOnClickListener(clickListener);
		wordTv.setSingleLine(true);
		wordTv.setEllipsize(TextUtils.TruncateAt.END);
		return wordTv;
	}

	/**
	 * 创建行布局
	 */
	private LinearLayout createRowLayout(Context context) {
		LinearLayout rowLayout = new LinearLayout(context);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(ScreenUtil.dpToPx(context, 10), ScreenUtil.dpToPx(context, 5), ScreenUtil.dpToPx(context, 10), ScreenUtil.dpToPx(context, 5));
		rowLayout.setLayoutParams(rowParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		return rowLayout;
	}
	
}
