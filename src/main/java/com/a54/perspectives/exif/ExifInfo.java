/*
 * Copies a fixed set of EXIF tags from the image at originUrlPath into the image at newUrlPath, so
 * that a processed copy keeps the source's camera, time and GPS metadata. Both files are opened by
 * path. Changes are staged on the target's ExifInterface and written in one step at the end by
 * saveAttributes. Image width and height come from the caller rather than from the source, and
 * orientation is picked from the isFlip flag. An IOException is printed and swallowed, so the
 * caller gets no signal that the copy failed.
 */
package com.a54.perspectives.exif;

import android.media.ExifInterface;
import android.os.Build;

import java.io.IOException;

public class ExifInfo {

    /**
     * Each copied tag is written only when the source has it, so a tag missing from the source
     * leaves the target's value as it was. Width and height are always overwritten with the given
     * values. The target file must already exist and be readable as an image by ExifInterface.
     */
    public void setExifInfo(int width, int height, boolean isFlip, String newUrlPath, String originUrlPath) {
        try {
            ExifInterface originExif = new ExifInterface(originUrlPath);
            ExifInterface newExif = new ExifInterface(newUrlPath);

            // isFlip true gives ORIENTATION_NORMAL (1) and false gives ORIENTATION_ROTATE_90 (6).
            // The value is turned into a string because setAttribute only takes strings.
            String orientation = isFlip ? ExifInterface.ORIENTATION_NORMAL + "" : ExifInterface.ORIENTATION_ROTATE_90 + "";

            // Each API-level block copies its tags only on devices at or above that level. On
            // older devices those tags are skipped entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (originExif.getAttribute(ExifInterface.TAG_F_NUMBER) != null) {
                    newExif.setAttribute(ExifInterface.TAG_F_NUMBER, originExif.getAttribute(ExifInterface.TAG_F_NUMBER));
                }

                if (originExif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME) != null) {
                    newExif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, originExif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME));
                }

                if (originExif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS) != null) {
                    newExif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, originExif.getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS));
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                if (originExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, originExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE));
                }

                if (originExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, originExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF));
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                if (originExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH) != null) {
                    newExif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, originExif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH));
                }

                if (originExif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, originExif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));
                }

                if (originExif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, originExif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD));
                }

                if (originExif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP) != null) {
                    newExif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, originExif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP) + "");
                }
            }

            // The tags from here down are copied on every API level, with no version gate.
            if (originExif.getAttribute(ExifInterface.TAG_DATETIME) != null) {
                newExif.setAttribute(ExifInterface.TAG_DATETIME, originExif.getAttribute(ExifInterface.TAG_DATETIME));
            }

            if (originExif.getAttribute(ExifInterface.TAG_FLASH) != null) {
                newExif.setAttribute(ExifInterface.TAG_FLASH, originExif.getAttribute(ExifInterface.TAG_FLASH));
            }


            if (originExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, originExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
            }

            if (originExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, originExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
            }

            if (originExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, originExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
            }

            if (originExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) != null) {
                newExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, originExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
            }

            // The dimensions are set from the parameters, because the target's pixel size can
            // differ from the source's. The ints are written as decimal strings, so width 1080
            // becomes "1080".
            newExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height + "");
            newExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width + "");

            if (originExif.getAttribute(ExifInterface.TAG_MAKE) != null) {
                newExif.setAttribute(ExifInterface.TAG_MAKE, originExif.getAttribute(ExifInterface.TAG_MAKE));
            }

            if (originExif.getAttribute(ExifInterface.TAG_MODEL) != null) {
                newExif.setAttribute(ExifInterface.TAG_MODEL, originExif.getAttribute(ExifInterface.TAG_MODEL));
            }

            // Only the presence of the source's orientation tag is checked here. Its value is
            // replaced by the one chosen from isFlip. If the source has no orientation tag, the
            // target's orientation is left untouched.
            if (originExif.getAttribute(ExifInterface.TAG_ORIENTATION) != null) {
                newExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            }

            if (originExif.getAttribute(ExifInterface.TAG_WHITE_BALANCE) != null) {
                newExif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, originExif.getAttribute(ExifInterface.TAG_WHITE_BALANCE));
            }

            // Every setAttribute call above only changes the in-memory attributes. This call
            // rewrites the target file, and without it all of those changes are lost.
            newExif.saveAttributes();

        } catch (IOException e) {
            // Any failure, including at open time, ends the copy here without being rethrown. A
            // partial set of staged tags is never saved.
            e.printStackTrace();
        }
    }
}
