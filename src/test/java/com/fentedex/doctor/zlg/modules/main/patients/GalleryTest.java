/*
 * Checks two ways pictures reach GalleryActivity: a photo taken from a patient's record hub, and a
 * list of file paths passed in the starting intent. The first test plays the camera's part itself,
 * writing a PNG into the hub's pictures cache directory and returning RESULT_OK to the hub. After
 * each test putBack removes medicalRecord12 from the patient row with user2id 9001.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.modules.main.patients.gallery.GalleryActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.utils.cache.CacheDirUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** A picture the doctor takes for a patient's visit record, then opens in the image viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GalleryTest {

    @After
    public void putBack() {
        // Runs after each test, so the field is removed even when a test fails.
        StandIn.SERVER.store.find("zlgPatients", "user2id", "9001").remove("medicalRecord12");
    }

    @Test(timeout = 120_000)
    public void aPhotoTakenForTheRecordOpensInTheImageViewer() throws Exception {
        // The camera and storage permissions are granted to the application before the taps, so
        // the photo path runs without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PatientInfoNewActivity hub = PatientRecordTest.hub();
        GridView pictures = hub.findViewById(R.id.cgv_diagnose);
        // The grid's last cell is tapped to open the photo popup; after the photo comes back the
        // grid must hold two cells, and the first one opens the viewer.
        Screens.tap(pictures.getChildAt(pictures.getCount() - 1).findViewById(R.id.iv_image));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(popup.getContentView().findViewById(R.id.tv_photo));

        // The camera writes its picture where the hub asked.
        Intent camera = Screens.nextStarted(hub);
        // The file is named headImg.png in the pictures cache directory from CacheDirUtil for the
        // hub, and the result below carries no data, so this file is all the hub gets.
        try (FileOutputStream out = new FileOutputStream(new File(CacheDirUtil.getCacheDirectory(hub, Environment.DIRECTORY_PICTURES), "headImg.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes to the hub for the camera intent it started, with RESULT_OK and a null
        // data intent.
        shadowOf(hub).receiveResult(camera, Activity.RESULT_OK, null);
        Screens.waitFor(() -> pictures.getCount() == 2);

        Screens.tap(pictures.getChildAt(0).findViewById(R.id.iv_image));
        GalleryActivity gallery = Screens.open(Screens.nextStarted(hub));
        ViewPager pages = gallery.findViewById(R.id.vp_photos);
        // One photo must give one pager page and one indicator dot in ll_dots.
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(1, ((android.widget.LinearLayout) gallery.findViewById(R.id.ll_dots)).getChildCount());
    }

    @Test(timeout = 120_000)
    public void aPictureOnThePhoneIsShownInTheImageViewer() throws Exception {
        // The course-note screens pass the paths of the pictures picked on the phone.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "course.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // currentPage 0 selects the only path in picUrls; an ArrayList is Serializable, so
        // putExtra stores the list through that overload.
        GalleryActivity gallery = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("currentPage", 0).putExtra("picUrls", new java.util.ArrayList<>(java.util.Arrays.asList(picture.getPath()))));
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) gallery.findViewById(R.id.tiv_pic)).getDrawable();
        // A BitmapDrawable holding a bitmap on tiv_pic shows the file at that path was decoded and
        // shown.
        assertTrue(shown instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap() != null);
    }
}
