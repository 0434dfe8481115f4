/*
 * Forwards a tap on a grid cell's delete icon to PublishGridAdapter's action listener as action 0,
 * with the cell position.
 */
package com.caltevex.ticketapp.adapter;

import android.view.View;
import android.widget.ImageView;

class DeleteClickListener2 implements View.OnClickListener {

    final PublishGridAdapter owner;
    final ImageView imageView;
    final int position;

    DeleteClickListener2(PublishGridAdapter owner, ImageView imageView,int position) {
        this.owner = owner;
        this.imageView = imageView;
        this.position = position;
    }

    public void onClick(View view) {
        // Action 0: delete
        this.owner.clickAction = 0;
        // Re-enables the icon. When no listener is set, the only other change is clickAction.
        imageView.setEnabled(true);
        if (owner.listener != null) {
            this.owner.listener.onAction(this.owner.clickAction, position);
        }

    }
}
