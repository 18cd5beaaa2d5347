/*
 * Wraps a SeekBar whose maximum is 10, so progress runs from 0 to 10, and passes each progress
 * change on to a single range-bar listener as the thumb index.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The 0 to 10 scale of the net promoter survey; the listener hears where the thumb is moved. */
public class NetPromoterRangeBar extends SeekBar {

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(NetPromoterRangeBar rangeBar, int thumbIndex);
    }

    public NetPromoterRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(10);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        // This replaces any seek bar listener set before it. The callback fires for programmatic
        // progress changes as well as drags, because fromUser is not checked.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onIndexChangeListener(NetPromoterRangeBar.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
