/*
 * Image helpers for the photo flow. They read a picked photo at a size the GPU limit allows and
 * turn it upright, adjust contrast, halve the size, save bitmaps to shared storage, copy content
 * URIs into private files and hand images to a share chooser. Saving returns a content URI on
 * Android Q and later and a file URI before that, and publishPhotos tells these apart by the
 * content: prefix. The class has no fields, so instances hold no state.
 */
package com.a54.perspectives.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.a54.perspectives.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import timber.log.Timber;

public class PhotoUtils {

    /**
     * Removes the row behind uri through the ContentResolver. A null uri is skipped, and any
     * exception from the delete is swallowed, so callers need no check of their own.
     */
    public static void deleteIfExists(Context context, Uri uri) {
        if (uri!=null) {
                Timber.i("TEST deleting before");
                try {
                    context.getContentResolver().delete(uri, null, null);
                } catch (Exception e) {
                    // ignore
                }
            }
    }

    /**
     * Opens a share chooser for uri with request code 22, which the activity's onActivityResult
     * receives. A content URI is shared as is with read and write grants. Any other URI is tried
     * directly and, if starting the chooser throws, shared again through the app's FileProvider
     * authority with a URI built from its path. context must be an Activity.
     */
    public void publishPhotos(Context context, Uri uri){

        if (uri.toString().startsWith("content:")) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Posted from Perspective!");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setDataAndType(uri, "image/jpeg");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                 ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, context.getResources().getText(R.string.send_to)),22);
         }
        else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Posted from Perspective!");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/jpg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, "send"), 22);
            }
            catch (RuntimeException e) {
                Intent shareIntent2 = new Intent();
                shareIntent2.setAction(Intent.ACTION_SEND);
                shareIntent2.putExtra(Intent.EXTRA_TEXT, "Posted from Perspective!");
                // Maps the same file to a content URI under the paths the provider declares.
                Uri providerUri = FileProvider.getUriForFile(context, "com.a54.perspectives.lite.provider", new File(uri.getPath()));
                shareIntent2.putExtra(Intent.EXTRA_STREAM, providerUri);
                shareIntent2.setType("image/jpg");
                shareIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent2, "send"), 22);
                }
                catch (RuntimeException e2) {
                    // ignore
                }
            }
        }
    }

    /**
     * reduces the size of the image to half its width and height
     *
     * @return Bitmap
     */
    public Bitmap getResizedBitmap(Bitmap image) {
        // Integer division floors each half, so a 1001x600 image scales by 500/1001 and 300/600
        // and comes out 500x300.
        int width = image.getWidth();
        int height = image.getHeight();

        int ratioBitmapWidth = image.getWidth() / 2;
        int ratioBitmapHeight = image.getHeight()  / 2;
        float ratioW = (float) ratioBitmapWidth / width;
        float ratioH = (float) ratioBitmapHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(ratioW, ratioH);
        image = Bitmap.createBitmap(image, 0, 0, width,
                height, matrix, false);
        return image;
    }

    /**
     * inserts the bitmap into the media store and returns its uri
     *
     * @return Uri
     */
    public Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage writes inImage into the media store under the fixed title "Title" and
        // returns the new item's URI as a string.
        String path = MediaStore.Images.Media.insertImage(
                context.getContentResolver(), inImage, "Title", null);

        return Uri.parse(path);
    }

    /**
     * @param contrast contrast adjustment, 0 leaves the image unchanged
     * @return bitmap image
     */
    public Bitmap createContrast(Bitmap bmp, double contrast) {

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, bmp.getConfig());

        // color information
        int A, R, G, B;
        double red, green, blue;

        // Turns the percentage into a squared factor: 0 gives 1 (no change), 50 gives 2.25, and
        // -100 gives 0, which maps every channel to 127.
        contrast = Math.pow((100 + contrast) / 100, 2);
        for (int x = 0; x < width; x++) {
            // Reads and writes one pixel per call, so the cost grows with width times height.
            for (int y = 0; y < height; y++) {
                // get pixel color
                int pixel = bmp.getPixel(x, y);
                A = Color.alpha(pixel);
                // apply filter contrast for every channel R, G, B
                red = (((Color.red(pixel) / 255.0) - 0.5) * contrast + 0.5) * 255;
                // Each channel's distance from mid-grey 0.5 is scaled by the factor. With 2.25,
                // red 200 becomes about 290 and is clamped to 255, while red 100 becomes about
                // 65.6, which the int cast truncates to 65.
                if (red < 0) {
                    red = 0; // stay with 0
                } else if (red > 255) {
                    red = 255; // stay with 255
                }

                green = (((Color.green(pixel) / 255.0) - 0.5) * contrast + 0.5) * 255;
                if (green < 0) {
                    green = 0; // stay with 0
                } else if (green > 255) {
                    green = 255; // stay with 255
                }

                blue = (((Color.blue(pixel) / 255.0) - 0.5) * contrast + 0.5) * 255;
                if (blue < 0) {
                    blue = 0; // stay with 0
                } else if (blue > 255) {
                    blue = 255; // stay with 255
                }

                // set new pixel color to output image
                bitmap.setPixel(x, y, Color.argb(A, (int) red, (int) green, (int) blue));
            }
        }

        return bitmap;
    }

    /**
     * Asks EGL for every framebuffer configuration on the default display and returns the largest
     * pbuffer width among them, or 2048 if that is larger. The display is initialised and
     * terminated within this call.
     */
    public static int getMaxTextureSize() {
        // Get EGL Display

        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        // Initialise
        int[] version = new int[2];
        egl.eglInitialize(display, version);

        // Query total number of configurations
        int[] totalConfigurations = new int[1];
        // This first call passes no array and only fills in the configuration count, which sizes
        // the array for the second call.
        egl.eglGetConfigs(display, null, 0, totalConfigurations);

        // Query configurations
        EGLConfig[] configurationsList = new EGLConfig[totalConfigurations[0]];
        egl.eglGetConfigs(display, configurationsList, totalConfigurations[0],
                totalConfigurations);

        int[] textureSize = new int[1];
        int maximumTextureSize = 0;

        // Iterate through all the configurations to located the maximum texture size
        for (int i = 0; i < totalConfigurations[0]; i++) {
            // Only need to check for width since OpenGL textures are always squared
            egl.eglGetConfigAttrib(display, configurationsList[i],
                    EGL10.EGL_MAX_PBUFFER_WIDTH, textureSize);

            // Keep track of the maximum texture size
            if (maximumTextureSize < textureSize[0])
                maximumTextureSize = textureSize[0];
        }

        // Release
        egl.eglTerminate(display);

        // Return largest texture size found, or the safe minimum default size
        final int IMAGE_MAX_BITMAP_DIMENSION = 2048;
        return Math.max(maximumTextureSize, IMAGE_MAX_BITMAP_DIMENSION);

    }

    /**
     * Decodes the image at photoUri as a mutable ARGB_8888 bitmap, subsampling it when either side
     * after rotation exceeds the EGL limit, and rotates it upright by the MediaStore orientation.
     * The stream is opened twice because the bounds pass consumes it, and any IOException from
     * opening or closing reaches the caller.
     */
    public Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri, boolean maintainSize)
            throws IOException {

        int maxTextureSize = getMaxTextureSize();

        InputStream is = context.getContentResolver().openInputStream(photoUri);
        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
        boundsOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeStream(is, null, boundsOptions);
        is.close();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        int rotatedWidth=0, rotatedHeight=0;
        int orientation = getOrientation(context, photoUri);
        // A 90 or 270 degree rotation swaps the sides, so a 4000x3000 stored photo is checked as
        // 3000x4000.
        if (orientation==90 || orientation==270) {
            rotatedWidth = boundsOptions.outHeight;
            rotatedHeight = boundsOptions.outWidth;
        } else {
            rotatedWidth = boundsOptions.outWidth;
            rotatedHeight = boundsOptions.outHeight;
        }

        Bitmap srcBitmap;
        is = context.getContentResolver().openInputStream(photoUri);
         // Subsampling happens when either side exceeds the limit, so a panorama over the limit
         // on one side only is subsampled too.
         if (rotatedWidth>maxTextureSize || rotatedHeight>maxTextureSize) {
            float widthRatio = ((float) rotatedWidth) / ((float) maxTextureSize);
            float heightRatio = ((float) rotatedHeight) / ((float) maxTextureSize);
            float sampleSize = Math.max(widthRatio, heightRatio);

             BitmapFactory.Options options=new BitmapFactory.Options();
             // The cast truncates: 8192x4000 against a limit of 4096 gives ratio 2 and sample size
             // 2, while 6000x4000 gives 1.46 and sample size 1. BitmapFactory also rounds sample
             // sizes down to a power of two.
             options.inSampleSize=(int)sampleSize;
             options.inPreferredConfig = Bitmap.Config.ARGB_8888;
             options.inMutable=true;
             options.inDither = false;
             options.inScaled = false;
             srcBitmap = BitmapFactory.decodeStream(is, null, options);

        }
        else {
            BitmapFactory.Options options=new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inMutable=true;
            options.inDither = false;
            options.inScaled = false;
            srcBitmap = BitmapFactory.decodeStream(is, null, options);
        }
         is.close();

        // Runs for a positive orientation, or whenever maintainSize is set, and produces a new
        // bitmap through the rotation matrix.
        if (orientation > 0 || maintainSize) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            srcBitmap = Bitmap
                    .createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                            srcBitmap.getHeight(), matrix, false);
        }
        return srcBitmap;

    }


    /**
     * queries the ContentResolver in order to read the photo's orientation
     *
     * @return number indicating the photo's orientation, or -1 if not exactly one row is found
     */
    public int getOrientation(Context context, Uri uri) {
        Cursor cursor = context
                .getContentResolver()
                .query(uri,
                        new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
                        null, null, null);
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }
        cursor.moveToFirst();
        // Column 0 is ORIENTATION, the only column requested.
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }


    /**
     * Writes bitmap as a JPEG at quality 100 and returns its URI. On Android Q and later it
     * becomes a MediaStore entry under Pictures, in a subfolder chosen by the flags. Before Q it
     * is a plain file named fileName in the public Pictures directory, announced to the media
     * scanner, and relativeLocation plays no part.
     */
    public static Uri saveImageToStorage(Context context, Bitmap bitmap,  String fileName, boolean temporary, boolean forMerge) throws IOException
        {

            // temporary takes precedence: true gives Pictures/perspective_tmp whatever forMerge
            // is, while false with forMerge true gives Pictures/perspective_merge_bundle.
            String relativeLocation = temporary ?
                    Environment.DIRECTORY_PICTURES + "/perspective_tmp" : Environment.DIRECTORY_PICTURES +
                    (forMerge ? "/perspective_merge_bundle" : "/perspective") ;
            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

                ContentResolver resolver = context.getContentResolver();
                imageUri = resolver.insert(external, contentValues);


                // Mode "wt" opens the entry for writing and truncates it. try-with-resources
                // closes the stream, so the JPEG is complete before the URI is returned.
                try (OutputStream  stream = resolver.openOutputStream(imageUri, "wt")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                }

            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

                File file = new File(imagesDir, fileName);
                File parentFile = file.getParentFile();

                // Creates the directory and any missing parents, so FileOutputStream can create
                // the file.
                parentFile.mkdirs();
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
                imageUri = Uri.fromFile(file);
                // Scanning is asynchronous and the callback does nothing, so the file may reach
                // the media store only after this method returns.
                MediaScannerConnection.scanFile(context,
                        new String[]{file.toString()}, null,
                        (String path, Uri uri) -> {
                        });
            }

        return imageUri;
        }

    /**
     * Ensures Pictures/perspective exists and returns it. mkdir creates only that last level.
     */
    private static File getDirectory() {
        String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File dir = new File(imagesDir +"/perspective/");
        dir.mkdir();
        return dir;
    }



    /**
     * Returns a local File for uri. A non-content URI maps straight to its path with no copy. A
     * content URI is copied into the app's files directory under the provider's display name,
     * replacing any file of that name.
     */
    public static File getFile(Context context, Uri uri) throws Exception {
        if (!uri.toString().startsWith("content")) {
            return  new File(uri.getPath());
        }
        String name = queryName(context, uri);
        if (name != null) {
            // getName keeps only the last path segment, so a display name of a/b/photo.jpg becomes
            // photo.jpg.
            name = new File(name).getName();
        }
        File file = new File(context.getFilesDir().getPath() + File.separatorChar + name);
        // Rejects names that still resolve outside the files directory: a name of .. points at the
        // directory's parent, fails this check and throws.
        if (!context.getFilesDir().getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        // A failed copy is only logged, so the returned file may be missing, empty or partly
        // written.
        try (InputStream iStream = context.getContentResolver().openInputStream(uri)) {
            createFileFromStream(iStream, file);
        } catch (Exception ex) {
            Timber.e("Save File %s",ex.getMessage());
            ex.printStackTrace();
        }
        return file;
    }

    /**
     * Copies ins to file in 4096-byte chunks until read returns -1. ins is left open for the
     * caller to close, and errors are logged rather than thrown.
     */
    public static void createFileFromStream(InputStream ins, File file) {
        try (OutputStream  out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = ins.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.flush();
        } catch (Exception ex) {
            Timber.e("Save File %s",ex.getMessage());
            ex.printStackTrace();
        }
    }


    /**
     * Reads the DISPLAY_NAME column from the first row of a query that requests all columns of
     * uri.
     */
    private static String queryName(Context context, Uri uri) {
        Cursor returnCursor =
                context.getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

}
