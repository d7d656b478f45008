/*
 * Builds Android color matrices from small filter numbers and installs them as color filters on
 * paints: the per-slot paints in MainBaseActivity through applyFilter, or any paint through
 * thumbnailFilter. Both entry points start from a fresh identity ColorMatrix and pass it to
 * filterMatrix, which overwrites it in place for a known number or hands it back unchanged. The
 * static setFilter array is the shared state: applyFilter reads the entry for its slot, so that
 * entry must be set before the call for a new filter to take effect.
 */
package com.a54.perspectives;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

@SuppressWarnings("ALL")
public class Filters
{

	/**
	 * One filter number per box or layer, indexed by boxOrLayer, so valid indexes are 0 to 2. The
	 * default 0 matches no case in filterMatrix and leaves colors unchanged.
	 */
	static int[] setFilter = new int[] {0,0,0};
	/**
	 * Set to a one-character label by greenGone and sepiaAndBlue; filterMatrix never writes it.
	 */
	static String colorsDescription;
	static int filterMax = 4;

	/**
	 * Both setFilter and MainBaseActivity.paint are indexed by boxOrLayer, so it must be a valid
	 * index into each, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	static void applyFilter(int boxOrLayer) {
		// A new ColorMatrix is the identity, which is what filterMatrix returns for unknown
		// numbers such as the default 0.
		ColorMatrix matrixA = new ColorMatrix();
		ColorMatrix matrixB = filterMatrix(setFilter[boxOrLayer], matrixA, (float) 1.0);

		MainBaseActivity.paint[boxOrLayer].setColorFilter(new ColorMatrixColorFilter(matrixB));
	}

	/**
	 * Makes the same matrix choice as applyFilter, but for any filter number and paint.
	 * Paint.setColorFilter returns the filter it was given, so the caller gets back the new
	 * filter.
	 */
	static ColorFilter thumbnailFilter(Paint p,int filter) {
		ColorMatrix matrixA = new ColorMatrix();
		ColorMatrix matrixB = filterMatrix(filter, matrixA, (float) 1.0);
		return p.setColorFilter(new ColorMatrixColorFilter(matrixB));
	}

	/**
	 * Writes the same coefficients as case 5 of filterMatrix, then records its label.
	 */
	private static ColorMatrix greenGone(ColorMatrix matrix, float saturation) {
		matrix.set(new float[]{1, 1, 0, 0, 0,
				1, 1, 0, 0, 0,
				0, 1, 1, 0, 0,
				0, 0, 0, 1, 0});
		colorsDescription = "1";
		return matrix;
	}

	private static ColorMatrix sepiaAndBlue(ColorMatrix matrix, float saturation) {
		matrix.set(new float[]{1, 1, 0, 0, 0,
				1, 1, 0, 0, 0,
				1, (float) 0.33, 1, 0, 0,
				0, 0, 0, 1, 0});
		colorsDescription = "2";
		return matrix;
	}

	public static ColorMatrix sepiaColorFilter() {
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);

		ColorMatrix cm2 = new ColorMatrix();
		cm2.setScale((float) 1, (float) 0.95, (float) 0.82, 1.0f);
		// setConcat(cm2, cm) stores cm2 × cm, so the gray step runs before the scaling. A gray of
		// 200 comes out as red 200, green 190 and blue 164.
		cm.setConcat(cm2, cm);
		return cm;
	}

	public static ColorMatrix greenOnlyColorFilter() {
		ColorMatrix cm = new ColorMatrix();

		ColorMatrix cm2 = new ColorMatrix();
		cm2.setSaturation(0);

		cm.set(new float[]{1, 0, 0, 0, 0, 0,
				1, 0, 0, -100, 0, 0,
				1, 0, 0, 0, 360, 0,
				1, 0});

		// The array in cm is applied first and the zero-saturation step last, so every output
		// pixel has equal red, green and blue.
		cm.setConcat(cm2, cm);
		return cm;
	}


	/**
	 * Values 3 to 19 pick a matrix, and any other value returns the matrix untouched. Cases 4 and
	 * 17 are identical, and so are 6 and 9.
	 */
	private static ColorMatrix filterMatrix(int filter, ColorMatrix matrix, float saturation) {
		switch (filter) {
			case 3:
				matrix.setSaturation(0);
				break;

			case 4:
				matrix.set(sepiaColorFilter());
				break;
			// Green feeds all three outputs. For example, pure green (0,255,0) becomes
			// (255,255,255).
			case 5:
				matrix.set(new float[]{1, 1, 0, 0, 0,
						1, 1, 0, 0, 0,
						0, 1, 1, 0, 0,
						0, 0, 0, 1, 0});
				break;

			// Each channel becomes 11×c − 360, clamped to 0..255. A channel of 40 gives 80,
			// anything up to 32 gives 0, and anything from 56 up gives 255.
			case 6:
				matrix.set(new float[]{
						11, 0, 0, 0, -360,
						0, 11, 0, 0, -360,
						0, 0, 11, 0, -360,
						0, 0, 0, 1, 0});
				break;

			// The green output is −255×G, which clamps to 0 for every input. Red and blue each
			// gain 50, so (100,100,100) becomes (150,0,150).
			case 7:
				matrix.set(new float[]{
						1, 0, 0, 0, 50,
						0, -255, 0, 0, 0,
						0, 0, 1, 0, 50,
						0, 0, 0, 1, 0});
				break;

			// The red output is R − 255, which clamps to 0 for every input, so only green and blue
			// remain.
			case 8:
				matrix.set(new float[]{
						1, 0, 0, 0, -255,
						0, 1, 0, 0, 0,
						0, 0, 1, 0, 0,
						0, 0, 0, 1, 0});
				break;

			case 9:
				matrix.set(new float[]{11, 0, 0, 0, -360,
						0, 11, 0, 0, -360,
						0, 0, 11, 0, -360,
						0, 0, 0, 1, 0});
				break;

			case 10:
				matrix.set(new float[]{(float) -15.506749, (float) -0.097712256, (float) 22.104462, 0, -186.75f,
						(float) 5.5091825, (float) 6.1540327, (float) -5.1632147, 0, -186.75f,
						(float) -15.431312, (float) 32.101112, (float) -10.169801, 0, -186.75f,
						0, 0, 0, 1, 0
				});
				break;
			case 11:
				matrix.set(new float[]{(float) -27.437788, (float) 16.75582, (float) 21.681969, 0, -1735f,
						(float) 9.146804, (float) 5.003215, (float) -3.150019, 0, -1735f,
						(float) -9.923179, (float) 46.07848, (float) -25.155302, 0, -1735f,
						0, 0, 0, 1, 0
				});
				break;
			// All three rows are equal, so each output pixel has equal red, green and blue.
			case 12:
				matrix.set(new float[]{(float) 3.3946, (float) 6.7034, (float) 0.902, 0, -1185f,
						(float) 3.3946, (float) 6.7034, (float) 0.902, 0, -1185f,
						(float) 3.3946, (float) 6.7034, (float) 0.902, 0, -1185f,
						0, 0, 0, 1, 0
				});
				break;
			case 13:
				matrix.set(new float[]{(float) 33.8162, (float) -20.1102, (float) -2.706, 0, -1185f,
						(float) -10.1838, (float) 23.8898, (float) -2.706, 0, -1185f,
						(float) -10.1838, (float) -20.1102, (float) 41.2940, 0, -1185f,
						0, 0, 0, 1, 0
				});
				break;
			case 14:
				matrix.set(new float[]{(float) 3.7349553, (float) -2.5832279, (float) 0.098272555, 0, -140.875f,
						(float) -1.090881, (float) 2.7703364, (float) -0.42945546, 0, -140.875f,
						(float) -1.4961551, (float) -1.9600643, (float) 4.7062197, 0, -140.875f,
						0, 0, 0, 1, 0
				});
				break;
			// Alpha becomes A − G, so fully green opaque pixels turn transparent. For example,
			// (100,50,0,255) becomes red 50, green 0 (150 − 250 clamped), blue 0 and alpha 205.
			case 15:
				matrix.set(new float[]{1, -1, 0, 0, 0,
						1, 1, 0, 0, -250,
						0, 0, 1, 0, 0,
						0, -1, 0, 1, 0});
				break;
			case 16:
				matrix.set(new float[]{(float) 2.8219655, (float) -1.6499505, (float) -0.222015, 0, 98.175f,
						(float) -0.8355345, (float) 2.0075495, (float) -0.222015, 0, 98.175f,
						(float) -0.8355345, (float) -1.6499505, (float) 3.435485, 0, 98.175f,
						0, 0, 0, 1, 0
				});
				break;

			case 17:
				matrix.set(sepiaColorFilter());
				break;
			case 18:
				matrix.set(greenOnlyColorFilter());
				break;
			case 19:
				matrix.set(new float[]{
						(float) 1.7313997, (float) 0.1133484, (float) 0.015252, 0, -91.81f,
						(float) 0.0573996, (float) 1.7873484, (float) 0.015252, 0, -91.81f,
						(float) 0.0573996, (float) 0.1133484, (float) 1.689252, 0, -91.81f,
						0, 0, 0, 1, 0
				});
				break;
			default:
				break;
		}
		// Returns the same object it was given, changed in place only for known filter numbers.
		return matrix;
	}
}
