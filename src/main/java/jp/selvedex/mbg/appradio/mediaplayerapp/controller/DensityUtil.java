/*
 * Chooses screen-specific layouts and dialog sizes for the media player by sorting the device's
 * pixel dimensions into one of seven fixed buckets. getDefaultDisplay reads the current display
 * metrics, records landscape or portrait in the shared static orientation field, and returns a
 * bucket constant or -1. Every other method calls it first and switches on the result. Unmatched
 * screens, and so -1, fall to each switch's default branch, so every selector still returns a
 * layout or size. The about-dialog width and offset methods read orientation straight after their
 * own getDefaultDisplay call, which keeps that field current for them.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.controller;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;

/**
 * Has only static members and no instances; the one mutable field, orientation, is shared by all
 * callers and rewritten by every getDefaultDisplay call.
 */
public class DensityUtil {
    /**
     * Bucket codes returned by getDefaultDisplay and used as switch cases below. Their numeric
     * order is not the order in which getDefaultDisplay tests sizes (1280 is tested before 1184),
     * and several raw sizes map to one code. A new size therefore needs a test branch there and,
     * if it gets its own code, a case in every switch below, or it silently takes the default
     * layouts.
     */
    public static final int LANDSCAPE_800 = 0;
    public static final int LANDSCAPE_854 = 1;
    public static final int LANDSCAPE_960 = 2;
    public static final int LANDSCAPE_1280 = 3;
    public static final int LANDSCAPE_1184 = 4;
    public static final int LANDSCAPE_1920 = 5;
    public static final int LANDSCAPE_1794 = 6;
    // 0: landscape, 1: portrait, -1: not yet measured
    public static int orientation = -1;

    /**
     * Classifies the screen by comparing both widthPixels and heightPixels against fixed sizes, so
     * the bucket does not depend on rotation: a 720x1280 portrait screen and a 1280x720 landscape
     * one both give LANDSCAPE_1280. Metrics are read afresh on each call, so the result and
     * orientation follow the current configuration rather than a cached value.
     */
    static public int getDefaultDisplay(Context context) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int screen_resolution = -1;
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        // Side effect relied on by the about-dialog methods. Only a strictly wider screen sets 0,
        // so a square screen with equal sides counts as portrait.
        if (screenWidth > screenHeight) {
            orientation = 0;
        } else {
            orientation = 1;
        }

        // Branches are tried top to bottom and the first hit wins, so a side matching an earlier
        // size shadows a later one. For example, an 800x1280 screen returns LANDSCAPE_800, not
        // LANDSCAPE_1280, because the 800 test runs first; either dimension can trigger the match.
        if ((800 == screenWidth) || (800 == screenHeight)) {
            screen_resolution = LANDSCAPE_800;
        } else if ((854 == screenWidth) || (854 == screenHeight)) {
            screen_resolution = LANDSCAPE_854;
        } else if ((960 == screenWidth) || (960 == screenHeight)) {
            screen_resolution = LANDSCAPE_960;
        } else if ((1280 == screenWidth) || (1280 == screenHeight)) {
            screen_resolution = LANDSCAPE_1280;
        } else if ((1184 == screenWidth) || (1184 == screenHeight)) {
            screen_resolution = LANDSCAPE_1184;
        } else if ((1196 == screenWidth) || (1196 == screenHeight)) {
            screen_resolution = LANDSCAPE_1184;
        } else if ((1920 == screenWidth) || (1920 == screenHeight)) {
            screen_resolution = LANDSCAPE_1920;
        } else if ((1930 == screenWidth) || (1930 == screenHeight)) {
            screen_resolution = LANDSCAPE_1920;
        } else if ((1912 == screenWidth) || (1912 == screenHeight)) {
            screen_resolution = LANDSCAPE_1920;
        } else if ((1938 == screenWidth) || (1938 == screenHeight)) {
            screen_resolution = LANDSCAPE_1920;
        } else if ((1794 == screenWidth) || (1794 == screenHeight)) {
            screen_resolution = LANDSCAPE_1794;
        } else if ((1776 == screenWidth) || (1776 == screenHeight)) {
            screen_resolution = LANDSCAPE_1794;
        } else if ((1880 == screenWidth) || (1880 == screenHeight)) {
            screen_resolution = LANDSCAPE_1794;
        } else if ((1824 == screenWidth) || (1824 == screenHeight)) {
            screen_resolution = LANDSCAPE_1794;
        } else {
            screen_resolution = -1;
        }
        // The value is 0 to 6 for a recognised size, otherwise -1; orientation has been updated in
        // both cases.
        return screen_resolution;
    }

    /**
     * Sets the activity's content view for the abc list screen by bucket. For LANDSCAPE_800,
     * LANDSCAPE_1280 and LANDSCAPE_1184 it also chooses between two layouts by platform API level,
     * so later view lookups on the activity depend on which layout was applied here.
     */
    static public void setAbcListContentView(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        switch (screen_resolution) {
            case LANDSCAPE_800:
                // API level 14 (Ice Cream Sandwich) or later gets the _os4 layout; older levels
                // get the plain one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    activity.setContentView(R.layout.media_abc_list_activity800_os4);
                } else {
                    activity.setContentView(R.layout.media_abc_list_activity800);
                }
                break;
            case LANDSCAPE_854:
                // The 854 bucket uses the unsuffixed layout and has no API-level split.
                activity.setContentView(R.layout.media_abc_list_activity);
                break;
            case LANDSCAPE_960:
                activity.setContentView(R.layout.media_abc_list_activity960);
                break;
            case LANDSCAPE_1280:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    activity.setContentView(R.layout.media_abc_list_activity1280_os4);

                } else {
                    activity.setContentView(R.layout.media_abc_list_activity1280);
                }
                break;
            case LANDSCAPE_1184:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    activity.setContentView(R.layout.media_abc_list_activity1184_os4);

                } else {
                    activity.setContentView(R.layout.media_abc_list_activity1184);
                }
                break;
            case LANDSCAPE_1920:
                activity.setContentView(R.layout.media_abc_list_activity1920);
                break;
            case LANDSCAPE_1794:
                activity.setContentView(R.layout.media_abc_list_activity1794);
                break;
            // Reached for -1, meaning any screen size that getDefaultDisplay does not recognise.
            default:
                activity.setContentView(R.layout.media_abc_list_activity_default);
                break;
        }
    }

    /**
     * Same bucket and API-level selection as setAbcListContentView, applied to the normal list
     * layouts; the two methods must stay in step when a bucket is added.
     */
    static public void setNormalListContentView(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        switch (screen_resolution) {
            case LANDSCAPE_800:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    activity.setContentView(R.layout.media_normal_list_activity800_os4);
                } else {
                    activity.setContentView(R.layout.media_normal_list_activity800);
                }
                break;
            case LANDSCAPE_854:
                activity.setContentView(R.layout.media_normal_list_activity);
                break;
            case LANDSCAPE_960:
                activity.setContentView(R.layout.media_normal_list_activity960);
                break;
            case LANDSCAPE_1280:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    activity.setContentView(R.layout.media_normal_list_activity1280_os4);
                } else {
                    activity.setContentView(R.layout.media_normal_list_activity1280);
                }
                break;
            case LANDSCAPE_1184:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    activity.setContentView(R.layout.media_normal_list_activity1184_os4);

                } else {
                    activity.setContentView(R.layout.media_normal_list_activity1184);
                }
                break;
            case LANDSCAPE_1920:
                activity.setContentView(R.layout.media_normal_list_activity1920);
                break;
            case LANDSCAPE_1794:
                activity.setContentView(R.layout.media_normal_list_activity1794);
                break;
            default:
                activity.setContentView(R.layout.media_normal_list_activity_default);
                break;
        }
    }

    /**
     * The search screen ignores API level: each bucket maps to exactly one layout.
     */
    static public void setSearchListContentView(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        switch (screen_resolution) {
            case LANDSCAPE_800:
                activity.setContentView(R.layout.media_search800);
                break;
            case LANDSCAPE_854:
                activity.setContentView(R.layout.media_search);
                break;
            case LANDSCAPE_960:
                activity.setContentView(R.layout.media_search960);
                break;
            case LANDSCAPE_1280:
                activity.setContentView(R.layout.media_search1280);
                break;
            case LANDSCAPE_1184:
                activity.setContentView(R.layout.media_search1184);
                break;
            case LANDSCAPE_1920:
                activity.setContentView(R.layout.media_search1920);
                break;
            case LANDSCAPE_1794:
                activity.setContentView(R.layout.media_search1794);
                break;
            default:
                activity.setContentView(R.layout.media_search_default);
                break;
        }
    }

    /**
     * Returns the row layout id for the bucket instead of applying it. The -1 initial value is
     * never returned, because the default branch always assigns.
     */
    static public int getListItem(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        int return_list_item_id = -1;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                return_list_item_id = R.layout.media_list_item800;
                break;
            case LANDSCAPE_854:
                return_list_item_id = R.layout.media_list_item;
                break;
            case LANDSCAPE_960:
                return_list_item_id = R.layout.media_list_item960;
                break;
            case LANDSCAPE_1280:
                return_list_item_id = R.layout.media_list_item1280;
                break;
            case LANDSCAPE_1184:
                return_list_item_id = R.layout.media_list_item1184;
                break;
            case LANDSCAPE_1920:
                return_list_item_id = R.layout.media_list_item1920;
                break;
            case LANDSCAPE_1794:
                return_list_item_id = R.layout.media_list_item1794;
                break;
            default:
                return_list_item_id = R.layout.media_list_item_default;
                break;
        }
        return return_list_item_id;
    }

    /**
     * Album row layout by bucket, with the same shape as getListItem. A new bucket needs a case
     * here too, or that screen quietly gets the default row.
     */
    static public int getAlbumListItem(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        int return_list_item_id = -1;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                return_list_item_id = R.layout.album_list_item800;
                break;
            case LANDSCAPE_854:
                return_list_item_id = R.layout.album_list_item;
                break;
            case LANDSCAPE_960:
                return_list_item_id = R.layout.album_list_item960;
                break;
            case LANDSCAPE_1280:
                return_list_item_id = R.layout.album_list_item1280;
                break;
            case LANDSCAPE_1184:
                return_list_item_id = R.layout.album_list_item1184;
                break;
            case LANDSCAPE_1920:
                return_list_item_id = R.layout.album_list_item1920;
                break;
            case LANDSCAPE_1794:
                return_list_item_id = R.layout.album_list_item1794;
                break;
            default:
                return_list_item_id = R.layout.album_list_item_default;
                break;
        }
        return return_list_item_id;
    }

    /**
     * Artist row layout by bucket, following the same mapping as the other row selectors.
     */
    static public int getArtistListItem(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        int return_list_item_id = -1;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                return_list_item_id = R.layout.artist_list_item800;
                break;
            case LANDSCAPE_854:
                return_list_item_id = R.layout.artist_list_item;
                break;
            case LANDSCAPE_960:
                return_list_item_id = R.layout.artist_list_item960;
                break;
            case LANDSCAPE_1280:
                return_list_item_id = R.layout.artist_list_item1280;
                break;
            case LANDSCAPE_1184:
                return_list_item_id = R.layout.artist_list_item1184;
                break;
            case LANDSCAPE_1920:
                return_list_item_id = R.layout.artist_list_item1920;
                break;
            case LANDSCAPE_1794:
                return_list_item_id = R.layout.artist_list_item1794;
                break;
            default:
                return_list_item_id = R.layout.artist_list_item_default;
                break;
        }
        return return_list_item_id;
    }

    static public int getGenreListItem(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        // Left unassigned here. The compiler accepts this because the switch has a default and
        // every branch assigns before its break.
        int return_list_item_id;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                return_list_item_id = R.layout.genre_list_item800;
                break;
            case LANDSCAPE_854:
                return_list_item_id = R.layout.genre_list_item;
                break;
            case LANDSCAPE_960:
                return_list_item_id = R.layout.genre_list_item960;
                break;
            case LANDSCAPE_1280:
                return_list_item_id = R.layout.genre_list_item1280;
                break;
            case LANDSCAPE_1184:
                return_list_item_id = R.layout.genre_list_item1184;
                break;
            case LANDSCAPE_1920:
                return_list_item_id = R.layout.genre_list_item1920;
                break;
            case LANDSCAPE_1794:
                return_list_item_id = R.layout.genre_list_item1794;
                break;
            default:
                return_list_item_id = R.layout.genre_list_item_default;
                break;
        }
        return return_list_item_id;
    }

    /**
     * Video row layout by bucket. Like the other selectors, it re-measures the screen on every
     * call rather than reusing an earlier bucket.
     */
    static public int getVideoListItem(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        int return_list_item_id = -1;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                return_list_item_id = R.layout.video_list_item800;
                break;
            case LANDSCAPE_854:
                return_list_item_id = R.layout.video_list_item;
                break;
            case LANDSCAPE_960:
                return_list_item_id = R.layout.video_list_item960;
                break;
            case LANDSCAPE_1280:
                return_list_item_id = R.layout.video_list_item1280;
                break;
            case LANDSCAPE_1184:
                return_list_item_id = R.layout.video_list_item1184;
                break;
            case LANDSCAPE_1920:
                return_list_item_id = R.layout.video_list_item1920;
                break;
            case LANDSCAPE_1794:
                return_list_item_id = R.layout.video_list_item1794;
                break;
            default:
                return_list_item_id = R.layout.video_list_item_default;
                break;
        }
        return return_list_item_id;
    }


    /**
     * Picks the status-bar notification layout for a Service. Unlike the other selectors it also
     * looks at display density, but only the LANDSCAPE_1280 and LANDSCAPE_1184 buckets split on
     * it.
     */
    static public int getNotificationLayout(Service service) {
        DisplayMetrics displaymetrics = service.getResources().getDisplayMetrics();
        int density_DPI = displaymetrics.densityDpi;
        // Classifying through the application context also rewrites the shared orientation field,
        // even though this method never reads it.
        int screen_resolution = getDefaultDisplay(service.getApplicationContext());
        int notification_layout_id = -1;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                notification_layout_id = R.layout.statusbar800;
                break;
            case LANDSCAPE_854:
                notification_layout_id = R.layout.statusbar;
                break;
            case LANDSCAPE_960:
                notification_layout_id = R.layout.statusbar960;
                break;
            case LANDSCAPE_1280:
                // DENSITY_XHIGH is 320 dpi, and only an exact match selects the _320 layout. A
                // 1280 screen at any other density, higher or lower, gets statusbar1280.
                if (density_DPI == DisplayMetrics.DENSITY_XHIGH) {
                    notification_layout_id = R.layout.statusbar1280_320;
                } else {
                    notification_layout_id = R.layout.statusbar1280;
                }

                break;
            case LANDSCAPE_1184:
                // Same exact-density test for the LANDSCAPE_1184 bucket.
                if (density_DPI == DisplayMetrics.DENSITY_XHIGH) {
                    notification_layout_id = R.layout.statusbar1184_320;
                } else {
                    notification_layout_id = R.layout.statusbar1184;
                }
                break;
            case LANDSCAPE_1920:
                notification_layout_id = R.layout.statusbar1920;
                break;
            case LANDSCAPE_1794:
                notification_layout_id = R.layout.statusbar1794;
                break;
            default:
                notification_layout_id = R.layout.statusbar_default;
                break;
        }

        // Never -1: every case and the default assign a layout id.
        return notification_layout_id;
    }

    /**
     * List header layout by bucket. It accepts any Context, not just an Activity, because it only
     * needs resources in order to measure the screen.
     */
    static public int getListHeader(Context context) {
        int screen_resolution = getDefaultDisplay(context);
        int list_header_id = -1;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                list_header_id = R.layout.list_header800;
                break;
            case LANDSCAPE_854:
                list_header_id = R.layout.list_header;
                break;
            case LANDSCAPE_960:
                list_header_id = R.layout.list_header960;
                break;
            case LANDSCAPE_1280:
                list_header_id = R.layout.list_header1280;
                break;
            case LANDSCAPE_1184:
                list_header_id = R.layout.list_header1184;
                break;
            case LANDSCAPE_1920:
                list_header_id = R.layout.list_header1920;
                break;
            case LANDSCAPE_1794:
                list_header_id = R.layout.list_header1794;
                break;
            default:
                list_header_id = R.layout.list_header_default;
                break;
        }

        return list_header_id;
    }

    /**
     * Overload of getListItem for track rows. bEdit true selects the edit_track layout for the
     * bucket and false the plain track layout; for example, bucket LANDSCAPE_960 with bEdit true
     * gives edit_track_list_item960.
     */
    static public int getListItem(Activity activity, boolean bEdit) {
        int screen_resolution = getDefaultDisplay(activity);
        int return_list_item_id = -1;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                if (bEdit) {
                    return_list_item_id = R.layout.edit_track_list_item800;
                } else {
                    return_list_item_id = R.layout.track_list_item800;
                }
                break;
            case LANDSCAPE_854:
                if (bEdit) {
                    return_list_item_id = R.layout.edit_track_list_item;
                } else {
                    return_list_item_id = R.layout.track_list_item;
                }
                break;
            case LANDSCAPE_960:
                if (bEdit) {
                    return_list_item_id = R.layout.edit_track_list_item960;
                } else {
                    return_list_item_id = R.layout.track_list_item960;
                }
                break;
            case LANDSCAPE_1280:
                if (bEdit) {
                    return_list_item_id = R.layout.edit_track_list_item1280;
                } else {
                    return_list_item_id = R.layout.track_list_item1280;
                }
                break;
            case LANDSCAPE_1184:
                if (bEdit) {
                    return_list_item_id = R.layout.edit_track_list_item1184;
                } else {
                    return_list_item_id = R.layout.track_list_item1184;
                }
                break;
            case LANDSCAPE_1920:
                if (bEdit) {
                    return_list_item_id = R.layout.edit_track_list_item1920;
                } else {
                    return_list_item_id = R.layout.track_list_item1920;
                }
                break;
            case LANDSCAPE_1794:
                if (bEdit) {
                    return_list_item_id = R.layout.edit_track_list_item1794;
                } else {
                    return_list_item_id = R.layout.track_list_item1794;
                }
                break;
            // Unrecognised screens still honour bEdit, choosing between the two _default layouts.
            default:
                if (bEdit) {
                    return_list_item_id = R.layout.edit_track_list_item_default;
                } else {
                    return_list_item_id = R.layout.track_list_item_default;
                }

                break;
        }
        return return_list_item_id;
    }

    /**
     * About dialog content layout by bucket. Only LANDSCAPE_800 splits on API level; every other
     * bucket has a single layout.
     */
    static public int getAboutDialogContent(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        int about_dialog_content_id = -1;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    about_dialog_content_id = R.layout.about800_os4;

                } else {
                    about_dialog_content_id = R.layout.about800;

                }
                break;
            case LANDSCAPE_854:
                about_dialog_content_id = R.layout.about;
                break;
            case LANDSCAPE_960:
                about_dialog_content_id = R.layout.about960;
                break;
            case LANDSCAPE_1280:
                about_dialog_content_id = R.layout.about1280;
                break;
            case LANDSCAPE_1184:
                about_dialog_content_id = R.layout.about1184;
                break;
            case LANDSCAPE_1920:
                about_dialog_content_id = R.layout.about1920;
                break;
            case LANDSCAPE_1794:
                about_dialog_content_id = R.layout.about1794;
                break;
            default:
                about_dialog_content_id = R.layout.about_default;
                break;
        }
        return about_dialog_content_id;
    }

    /**
     * Returns the about dialog width for the bucket and orientation. It relies on
     * getDefaultDisplay having just set orientation, which is why it calls that first; with the
     * field still at -1 the else branch would be taken.
     */
    static public int getAboutDialogWidth(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        int width = 0;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                // Both orientations give 480 for this bucket.
                if (orientation == 0) {
                    width = 480;
                } else {
                    width = 480;
                }
                break;
            // The only bucket whose width differs by orientation: 854 in landscape returns 700,
            // and in portrait 480.
            case LANDSCAPE_854:
                if (orientation == 0) {
                    width = 700;
                } else {
                    width = 480;
                }
                break;
            case LANDSCAPE_960:
                if (orientation == 0) {
                    width = 540;
                } else {
                    width = 540;
                }
                break;
            case LANDSCAPE_1280:
                if (orientation == 0) {
                    width = 720;
                } else {
                    width = 720;
                }
                break;
            case LANDSCAPE_1184:
                if (orientation == 0) {
                    width = 720;
                } else {
                    width = 720;
                }
                break;
            case LANDSCAPE_1920:
                if (orientation == 0) {
                    width = 1080;
                } else {
                    width = 1080;
                }
                break;
            case LANDSCAPE_1794:
                if (orientation == 0) {
                    width = 1080;
                } else {
                    width = 1080;
                }
                break;
            // Unrecognised screens get 480 in either orientation, the same as LANDSCAPE_800.
            default:
                if (orientation == 0) {
                    width = 480;
                } else {
                    width = 480;
                }
                break;
        }
        // Never 0 in practice, because every case and the default assign a width.
        return width;
    }

    /**
     * Returns the about dialog's vertical offset, read after getDefaultDisplay has refreshed
     * orientation. Every bucket yields -44 except LANDSCAPE_854 in landscape, which yields -20.
     */
    static public int getAboutDialogTopChange(Activity activity) {
        int screen_resolution = getDefaultDisplay(activity);
        int top_change = 0;
        switch (screen_resolution) {
            case LANDSCAPE_800:
                if (orientation == 0) {
                    top_change = -44;
                } else {
                    top_change = -44;
                }
                break;
            case LANDSCAPE_854:
                // For example, an 854x480 screen is wider than it is tall, so orientation is 0 and
                // the result is -20; the same device reported as 480x854 gets -44.
                if (orientation == 0) {
                    top_change = -20;
                } else {
                    top_change = -44;
                }
                break;
            case LANDSCAPE_960:
                if (orientation == 0) {
                    top_change = -44;
                } else {
                    top_change = -44;
                }
                break;
            case LANDSCAPE_1280:
                if (orientation == 0) {
                    top_change = -44;
                } else {
                    top_change = -44;
                }
                break;
            case LANDSCAPE_1184:
                if (orientation == 0) {
                    top_change = -44;
                } else {
                    top_change = -44;
                }
                break;
            case LANDSCAPE_1920:
                if (orientation == 0) {
                    top_change = -44;
                } else {
                    top_change = -44;
                }
                break;
            case LANDSCAPE_1794:
                if (orientation == 0) {
                    top_change = -44;
                } else {
                    top_change = -44;
                }
                break;
            // Unrecognised sizes land here and return -44 in both orientations.
            default:
                if (orientation == 0) {
                    top_change = -44;
                } else {
                    top_change = -44;
                }
                break;
        }
        // Never 0 in practice, because each branch assigns a negative offset.
        return top_change;
    }
}
