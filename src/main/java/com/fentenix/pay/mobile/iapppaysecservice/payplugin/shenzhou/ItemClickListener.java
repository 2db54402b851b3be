/*
 * Marks the tapped denomination in the grid. The previous choice gets its normal button and grey
 * text back, the new one gets a yellow background and white text, and its position is stored and
 * passed to onDenominationSelected.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.shenzhou;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.drawable.ButtonDrawables;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceUtil;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ShenzhouPayHandler handler;

    ItemClickListener(ShenzhouPayHandler shenzhouPayHandler)
    {
       super();
        handler = shenzhouPayHandler;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        View oldButton;
        TextView oldText;
        // -1 means nothing is selected yet, so on the first tap there is nothing to restore.
        if(handler.selectedIndex != -1)
        {
            // The stored position is used directly as a child index of the grid.
            View oldItem = handler.denominationGrid.getChildAt(handler.selectedIndex);
            oldButton = oldItem.findViewById(ResourceUtil.getId("btn"));
            oldText = (TextView)oldItem.findViewById(ResourceUtil.getId("text"));
            oldButton.setBackgroundDrawable(ButtonDrawables.normalButton());
            oldText.setTextColor(Color.parseColor("#535353"));
        }
        View newItem = handler.denominationGrid.getChildAt(position);
        View newButton = newItem.findViewById(ResourceUtil.getId("btn"));
        TextView newText = (TextView)newItem.findViewById(ResourceUtil.getId("text"));
        newButton.setBackgroundColor(Color.parseColor("#fec10a"));
        newText.setTextColor(Color.parseColor("#ffffff"));
        // Stored before the callback, so onDenominationSelected and later taps see the new choice;
        // PayClickListener reads it to pick the denomination.
        handler.selectedIndex = position;
        ShenzhouPayHandler.onDenominationSelected(handler, handler.selectedIndex);
    }
}
