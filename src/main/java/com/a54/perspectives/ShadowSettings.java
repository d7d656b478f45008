/*
 * Shows a dialog where the user sets a drop shadow by touching a custom view: a triangular slider
 * at the top sets the blur radius, and a square pad below sets the X and Y offsets. The values
 * live in static fields shared by the dialog and its nested view, so they carry over to later
 * dialogs. The nested view's constructor also rebuilds the static shadowPicker paint used for the
 * preview. Confirm applies the current values to MainBaseActivity.shadow[1] and redraws, Default
 * resets them and installs shadowPicker there, and the checkbox writes
 * MainBaseActivity.shadowON[1] directly.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ShadowSettings extends Dialog {
  private static final String TAG = ShadowSettings.class.getSimpleName();
  /**
   * Scales targetSize 300 to the 600-pixel span that the touch and draw mappings use.
   */
  private static final float DPI_OFFSET = 2.0f;
  /**
   * Mutable on purpose: onDraw sets yoffset to 100 on every draw, so after the first draw the pad
   * is hit-tested from y = 100, not 90.
   */
  private static int xoffset = 20;
  private static int yoffset = 90;
  private static int targetSize = 300;
  /**
   * Static, so the chosen shadow survives dismissal and is shown again by the next dialog.
   */
  static int shadowOffsetX = 5;
  static int shadowOffsetY = 5;
  static int shadowRadius = 3;
  static final int Max_Shadow_Radius = 40;
  /**
   * With 50, the offsets range from -25 to +25, centred on the middle of the pad.
   */
  private static int Max_Shadow_Offset = 50;

  /**
   * 340 before scaling; onMeasure doubles it to a width of 680.
   */
  private static int WindowWidth = 300 + 20 * 2;
  /**
   * Reassigned by each new ShadowSettingView, so onDefaultClick installs the paint of the latest
   * preview.
   */
  private static Paint shadowPicker;
  @BindView(R.id.target)
  TextView mTextView;
  @BindView(R.id.checkbox)
  CheckBox mCheckBox;
  @BindView(R.id.custom_view)
  RelativeLayout mRelativeLayout;

  public ShadowSettings(Context context) {
    super(context);
  }

  /**
   * Only the static values change; a paint picks them up only when setShadowLayer is called again.
   */
  public void resetShadow() {
    shadowOffsetX = 5;
    shadowOffsetY = 5;
    shadowRadius = 3;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.shadow_settings_dialog);
    // Must run before the fields below are touched, since it fills mTextView, mCheckBox and
    // mRelativeLayout.
    ButterKnife.bind(this);
    mTextView.setText("Angle X:" + shadowOffsetX + " Y:" + shadowOffsetY);
    ShadowSettingView shadowSettingView = new ShadowSettingView(getContext());
    mRelativeLayout.addView(shadowSettingView);
    shadowSettingView.setOnTextChanged(new ShadowSettingView.OnTextChanged() {
      @Override
      public void onTextChanged(String text) {
        mTextView.setText(text);
      }
    });
    mCheckBox.setChecked(MainBaseActivity.shadowON[1]);
    mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainBaseActivity.shadowON[1] = isChecked;
      }
    });
  }

  @OnClick(R.id.confirm_button)
  public void onConfirmClick() {
    dismiss();
    // Updates the paint already stored at shadow[1] in place, then asks MainBaseActivity to redraw
    // with it.
    MainBaseActivity.shadow[1].setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, Color.BLACK);
    MainBaseActivity.reDraw();
  }

  @OnClick(R.id.default_button)
  public void onDefaultClick() {
    dismiss();
    resetShadow();
    // After the reset, the preview paint carries the default layer and replaces shadow[1], so
    // MainBaseActivity and the preview then share one Paint object.
    shadowPicker.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, Color.BLACK);
    MainBaseActivity.shadow[1] = shadowPicker;
    MainBaseActivity.reDraw();
  }

  private static class ShadowSettingView extends View {
    private Path sPath;
    private Paint sPaint;
    OnTextChanged mOnTextChanged;

    public void setOnTextChanged(OnTextChanged onTextChanged) {
      mOnTextChanged = onTextChanged;
    }

    public ShadowSettingView(Context context) {
      super(context);

      shadowPicker = new Paint();
      shadowPicker.setStyle(Paint.Style.FILL);
      shadowPicker.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, Color.BLACK);
      shadowPicker.setColor(Color.BLACK);
      shadowPicker.setStrokeWidth(0);
      // Shadow layers on shapes are drawn reliably only in software rendering, so the view opts
      // out of hardware acceleration.
      this.setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPicker);
      sPath = new Path();
      sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      sPaint.setStrokeWidth(3);
      sPaint.setColor(Color.BLACK);
      sPaint.setStyle(Paint.Style.STROKE);
      sPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnTextChanged {
      public void onTextChanged(String text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      // Top band: the radius follows x over 0..600 past the margin. For example, x = 320 gives
      // 300 / 600 * 40 = 20.
      if (x > (xoffset + 0) && x < (xoffset + 600) && y > 0 && y < 80)
        shadowRadius = (int) (((x - xoffset) / (targetSize * DPI_OFFSET)) * Max_Shadow_Radius);
      if (x > (xoffset + 0) && x < (targetSize * DPI_OFFSET + xoffset)
                      && y > yoffset && y < (yoffset + targetSize * DPI_OFFSET)) {
        // The pad spans x 20..620; for example, x = 320 gives 300 / 600 * 50 - 25 = 0, which is no
        // horizontal offset. The y axis maps the same way from yoffset.
        shadowOffsetX = (int) (((x - xoffset) / (targetSize * DPI_OFFSET)) * Max_Shadow_Offset) - Max_Shadow_Offset / 2;
        shadowOffsetY = (int) (((y - yoffset) / (targetSize * DPI_OFFSET)) * Max_Shadow_Offset) - Max_Shadow_Offset / 2;
      }
      // Requires setOnTextChanged to have been called; onCreate does this right after
      // construction.
      mOnTextChanged.onTextChanged("Angle X:" + shadowOffsetX + " Y:" + shadowOffsetY);
      Log.i(TAG, "shadowRad=" + shadowRadius + " shadowX=" + shadowOffsetX + " shadowY=" + shadowOffsetY);
      shadowPicker.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, Color.BLACK);
      // Schedules onDraw so the knob, the dot and the preview shadow move with the finger.
      invalidate();
      // Returning true claims the gesture, so move events keep arriving while the finger drags.
      return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
      // Reset here because the code below adds 90 to yoffset, and that shift must not pile up
      // across draws.
      xoffset = 20;
      yoffset = 10;
      sPath.reset();
      // The triangle runs from a point at (20, 42) to a 80-pixel-tall edge at x = 620, drawn wider
      // as the radius grows.
      sPath.moveTo(xoffset, 42);
      sPath.lineTo(targetSize * DPI_OFFSET + xoffset, 2);
      sPath.lineTo(targetSize * DPI_OFFSET + xoffset, 82);
      sPath.lineTo(xoffset, 42);
      canvas.drawPath(sPath, sPaint);
      // Knob position inverts the radius mapping: a radius of 20 gives 20 / 40 * 600 + 20 = 320.
      canvas.drawCircle(((float) shadowRadius / Max_Shadow_Radius) * (targetSize * DPI_OFFSET) + xoffset, 42,
                      shadowRadius + 3, sPaint);
      sPaint.setStyle(Paint.Style.FILL);
      sPaint.setColor(Color.WHITE);
      canvas.drawCircle(((float) shadowRadius / Max_Shadow_Radius) * (targetSize * DPI_OFFSET) + xoffset, 42,
                      shadowRadius, sPaint);
      sPaint.setColor(Color.BLACK);
      // Moves the pad's top to y = 100, below the radius slider.
      yoffset += 90;
      canvas.drawLine(targetSize * DPI_OFFSET / 2 + xoffset, yoffset,
                      targetSize * DPI_OFFSET / 2 + xoffset, targetSize * DPI_OFFSET + yoffset, sPaint);
      canvas.drawLine(xoffset, targetSize * DPI_OFFSET / 2 + yoffset,
                      targetSize * DPI_OFFSET + xoffset, targetSize * DPI_OFFSET / 2 + yoffset, sPaint);
      sPaint.setColor(Color.WHITE);
      // Drawn with shadowPicker first so only its shadow shows around the white disc drawn over it
      // next.
      canvas.drawCircle(targetSize * DPI_OFFSET / 2 + xoffset, targetSize * DPI_OFFSET / 2 + yoffset, 20,
                      shadowPicker);
      canvas.drawCircle(targetSize * DPI_OFFSET / 2 + xoffset, targetSize * DPI_OFFSET / 2 + yoffset, 20, sPaint);
      sPaint.setStyle(Paint.Style.STROKE);
      sPaint.setColor(Color.BLACK);
      canvas.drawCircle(targetSize * DPI_OFFSET / 2 + xoffset, targetSize * DPI_OFFSET / 2 + yoffset,
                      targetSize * DPI_OFFSET / 2, sPaint);
      // Dot position inverts the touch mapping: shadowOffsetX = 0 gives (0 + 25) / 50 * 600 + 20 =
      // 320, the pad centre.
      canvas.drawCircle((int) (((float) shadowOffsetX + Max_Shadow_Offset / 2) / Max_Shadow_Offset * (targetSize * DPI_OFFSET)) + xoffset,
                      (int) (((float) shadowOffsetY + Max_Shadow_Offset / 2) / Max_Shadow_Offset * (targetSize * DPI_OFFSET)) + yoffset,
                      shadowRadius, sPaint);
    }

    @Override
    protected void onMeasure(int i, int i2) {
      // Fixes the size at 680 by 690 pixels: the pad plus the 90-pixel slider band, whatever the
      // parent offers.
      setMeasuredDimension((int) (WindowWidth * DPI_OFFSET), (int) (targetSize * DPI_OFFSET) + 90);
    }
  }
}
