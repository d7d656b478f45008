/*
 * Tracks which of two layers, the background (0) or layer 1, is selected and whether each one is
 * shown. currentLayer indexes the two-element visibility array, so it must stay 0 or 1.
 * setCurrentLayer accepts any int, and an out-of-range value makes toggleCurrentLayerVisibility
 * throw.
 */
package com.a54.perspectives;

public class LayerInformation {
	public static final int BACKGROUND_LAYER = 0 ;
	public static final int LAYER_1 = 1 ;
	public static enum LAYER_VIEW {
		VISIBLE, INVISIBLE
	};
	public int currentLayer = LAYER_1;
	public LAYER_VIEW[] visibility = new LAYER_VIEW[]{ LAYER_VIEW.VISIBLE , LAYER_VIEW.VISIBLE };


	public void setCurrentLayer(int currentLayer) {
		this.currentLayer = currentLayer;
	}

	public int getCurrentLayer() {
		return currentLayer;
	}
	public void changeLayer(){
		// Any value other than LAYER_1 switches to LAYER_1, including an out-of-range one.
		currentLayer = currentLayer==LAYER_1? BACKGROUND_LAYER : LAYER_1 ;
	}

	public void toggleCurrentLayerVisibility() {
		LAYER_VIEW[] values = visibility ;
		values[currentLayer] = (values[currentLayer] == LAYER_VIEW.VISIBLE)? LAYER_VIEW.INVISIBLE : LAYER_VIEW.VISIBLE ;
	}

	public boolean isLayerVisible( int layer ){
		return visibility[layer] == LAYER_VIEW.VISIBLE ;
	}

	public boolean isLayerSelected( int layer ){
		return currentLayer == layer ;
	}

	public int getCurrentLayerPosition() {
		return currentLayer;
	}

}
