/*
 * Compound view that inflates a layout of two stacked icons and shows the state of two layers, 0
 * on the bottom icon and 1 on the top icon. updateLayers reads the current layer and each layer's
 * visibility from LayerInformation, maps each icon to one of four selected/visible states, and
 * picks the drawable through topLayerIcon or bottomLayerIcon. updateVisibility flips the current
 * layer's visibility on the LayerInformation before redrawing, so the icons show the new state.
 */
package com.a54.perspectives.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a54.perspectives.LayerInformation;
import com.a54.perspectives.R;

public class CustomLayerView extends RelativeLayout {
    public enum LAYERS{
        SELECTED_VISIBLE,
        SELECTED_INVISIBLE,
        NOT_SELECTED_VISIBLE,
        NOT_SELECTED_INVISIBLE,
    }
    /**
     * The switch statements in topLayerIcon and bottomLayerIcon select drawables by these ints, so
     * the four values must stay distinct.
     */
    private static final int SELECTED_VISIBLE = 0;
    private static final int SELECTED_INVISIBLE = 1;
    private static final int NOT_SELECTED_VISIBLE = 2;
    private static final int NOT_SELECTED_INVISIBLE = 3;
    /**
     * Both images are looked up once in init and reused by every updateLayers call.
     */
    private ImageView mBottomImage;
    private ImageView mTopImage;

    public LAYERS mTopLayer = LAYERS.SELECTED_VISIBLE;
    public LAYERS mBottomLayer = LAYERS.NOT_SELECTED_VISIBLE;

    public CustomLayerView(Context context) {
        super(context,null);
        init(context);
    }

    public CustomLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.widget_menu_layer_view, this, true);
        mBottomImage = v.findViewById(R.id.menu_layer_bottom);
        mTopImage = v.findViewById(R.id.menu_layer_top);
    }

    public void updateVisibility(LayerInformation mLayerInformation){
        // The toggle must come first; updateLayers only reads state, so calling it alone would not
        // change visibility.
        mLayerInformation.toggleCurrentLayerVisibility();
        updateLayers(mLayerInformation);
    }

    public void updateLayers(LayerInformation mLayerInformation){
        // Any current layer other than 0 counts as the top layer being selected. Example: current
        // layer 1, layer 1 visible and layer 0 hidden give top SELECTED_VISIBLE and bottom
        // NOT_SELECTED_INVISIBLE.
        if (mLayerInformation.getCurrentLayer() == 0) {
            // bottom layer (layer 0) is the selected one
            if (mLayerInformation.isLayerVisible(0)) {
                mBottomImage.setImageResource(bottomLayerIcon(SELECTED_VISIBLE));
            } else {
                mBottomImage.setImageResource(bottomLayerIcon(SELECTED_INVISIBLE));
            }
            if (mLayerInformation.isLayerVisible(1)) {
                mTopImage.setImageResource(topLayerIcon(NOT_SELECTED_VISIBLE));
            } else {
                mTopImage.setImageResource(topLayerIcon(NOT_SELECTED_INVISIBLE));
            }
        } else {
            if (mLayerInformation.isLayerVisible(1)) {
                mTopImage.setImageResource(topLayerIcon(SELECTED_VISIBLE));
            } else {
                mTopImage.setImageResource(topLayerIcon(SELECTED_INVISIBLE));
            }
            if (mLayerInformation.isLayerVisible(0)) {
                mBottomImage.setImageResource(bottomLayerIcon(NOT_SELECTED_VISIBLE));
            } else {
                mBottomImage.setImageResource(bottomLayerIcon(NOT_SELECTED_INVISIBLE));
            }
        }
        // Requests a redraw of both images after their drawables change.
        mTopImage.invalidate();
        mBottomImage.invalidate();

    }

    private int topLayerIcon(int state) {
        // Logs each requested state under the TEST tag before mapping it.
        Log.i("TEST",""+state);
        int iconId;
        switch (state) {
            case (SELECTED_VISIBLE): {
                Log.i("TEST","0");
                iconId = R.drawable.menu_icon_layer_top_selected_visible;
                break;
            }
            case (SELECTED_INVISIBLE): {
                Log.i("TEST","1");
                iconId = R.drawable.menu_icon_layer_top_selected_invisible;
                break;
            }
            case (NOT_SELECTED_VISIBLE): {
                Log.i("TEST","2");
                iconId = R.drawable.menu_icon_layer_top_not_selected_visible;
                break;
            }
            case (NOT_SELECTED_INVISIBLE): {
                Log.i("TEST","3");
                iconId = R.drawable.menu_icon_layer_top_not_selected_invisible;
                break;
            }
            // Any int outside 0 to 3 falls back to the selected-visible icon.
            default:
                Log.i("TEST","4");
                iconId =  R.drawable.menu_icon_layer_top_selected_visible;
                break;
        }
        return iconId;
    }

    /**
     * Same mapping as topLayerIcon for the bottom icon, with the same selected-visible fallback.
     */
    private int bottomLayerIcon(int state) {
        int iconId;
        switch (state) {
            case (SELECTED_VISIBLE): {
                iconId = R.drawable.menu_icon_layer_bottom_selected_visible;
                break;
            }
            case (SELECTED_INVISIBLE): {
                iconId = R.drawable.menu_icon_layer_bottom_selected_invisible;
                break;
            }
            case (NOT_SELECTED_VISIBLE): {
                iconId = R.drawable.menu_icon_layer_bottom_not_selected_visible;
                break;
            }
            case (NOT_SELECTED_INVISIBLE): {
                iconId = R.drawable.menu_icon_layer_bottom_not_selected_invisible;
                break;
            }
            default:
                iconId = R.drawable.menu_icon_layer_bottom_selected_visible;
                break;
        }
        return iconId;
    }


}
