/*
 * Robolectric tests that drive the app as a signed-up user through shop search, profile editing,
 * avatar choice and profile-photo upload, all against the driver's backend. Each test starts a
 * session through `Session`, moves between screens by clicking view ids on `Driver`, and checks
 * the screen dump, the latest toast and the stored user from `Utilities.getMe()`. Two system
 * properties give the device location and the camera picture. The geocoder shadow's static address
 * list gives the location's province. `stop` ends the driver and clears both properties after
 * every test. The helpers read text fields, work profile pickers and wait for images loaded by the
 * image loader.
 */
package com.telvotec.doktor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.telvotec.doktor.adapter.ShopListAdapter;
import com.telvotec.doktor.model.response.ShopResponse;
import com.telvotec.doktor.ui.profile.AvatarActivity;
import com.telvotec.doktor.ui.profile.ProfileFragment;
import com.telvotec.doktor.ui.shops.ShopActivity;
import com.telvotec.doktor.utils.CameraActivity;
import com.telvotec.doktor.utils.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Locale;

/** Shops, the profile, the avatar and the profile photo, as a signed-up user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Driver.DeviceGeocoder.class)
@LazyApplication(LazyLoad.ON)
public class ProfileJobsTest {

    /**
     * The file the camera returns as its picture; the last test also compares the backend's copy
     * of the photo with it byte for byte.
     */
    private static final String PICTURE = "src/test/resources/optik_form.jpg";
    private final Driver d = new Driver();

    @After
    public void stop() {
        d.stop();
        // Both properties belong to the JVM, not the test, so they are cleared here or the next
        // test would start with this one's location or picture.
        System.clearProperty(Driver.LOCATION_PROPERTY);
        System.clearProperty(Driver.PICTURE_PROPERTY);
    }

    @Test
    public void shopsNearTheDeviceAndByCityAndDistrict() {
        // The location is written as latitude,longitude; the shop screen uses it as the device's
        // last location to sort the shops by distance.
        System.setProperty(Driver.LOCATION_PROPERTY, "41.0,29.0");
        Session.start(d);
        d.click("menu_tab_doctor");
        d.click("ll_btn_shops");

        // The device's last location (Kadıköy side of Istanbul): every shop of the backend, nearest first.
        assertTrue(d.dump(), d.activity() instanceof ShopActivity);
        String near = d.dump();
        // The dump heads each list with its id, class and row count; six rows here means no city
        // filter was applied.
        assertTrue(near, near.contains("rv_ac_shops_shop_list RecyclerView, 6 rows"));
        assertTrue(near, near.contains("[0] \"Moda Kitap Kırtasiye\" | \"0216 555 01 01\" | "
                + "\"Caferağa Mah. Moda Cad. No:12 Kadıköy/İstanbul\" | \"2.7 km \""));
        // Later rows are checked only by name at their index and by their distance text anywhere
        // in the dump, so the order is proved by the indices.
        assertTrue(near, near.contains("[1] \"Üsküdar Öğrenci Kırtasiye\"") && near.contains("\"3.2 km \""));
        assertTrue(near, near.contains("[2] \"Beşiktaş Eğitim Kitabevi\"") && near.contains("\"4.8 km \""));

        // The map button: the device's maps app gets the shop's coordinates and name; without one, its message.
        d.click("rl_btn_row_shop_item_map", 0);
        String map = d.dump();
        // The intent goes out as a geo URI carrying the shop's coordinates and its URL-encoded
        // name; the dump reports it as leaving the app.
        assertTrue(map, map.contains("outside the app: android.intent.action.VIEW geo:0?q=40.9862,29.0258(Moda%20Kitap%20K%C4%B1rtasiye)"));
        // Removing the maps component leaves no activity for the geo intent, so the same click
        // must now end in the toast.
        shadowOf(d.activity().getPackageManager()).removeActivity(
                new android.content.ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        d.click("rl_btn_row_shop_item_map", 0);
        assertEquals("Harita Açılamıyor.", ShadowToast.getTextOfLatestToast());

        // By hand: a city, then one of its districts, from the backend's lists.
        d.click("et_ac_shop_list_city");
        // Filter rows are shown on their own lines with four spaces of indent, so this string also
        // pins the order of the backend's cities.
        assertTrue(d.dump(), d.dump().contains("[0] \"İstanbul\"\n    [1] \"Ankara\"\n    [2] \"İzmir\""));
        d.click("rv_filter", 0);
        d.click("et_ac_shop_list_district");
        assertTrue(d.dump(), d.dump().contains("[0] \"Kadıköy\"\n    [1] \"Beşiktaş\"\n    [2] \"Üsküdar\""));
        d.click("rv_filter", 1);
        // The district list opens only after a city is picked, so this pair checks that both
        // choices reached their fields.
        assertEquals("İstanbul", text("et_ac_shop_list_city"));
        assertEquals("Beşiktaş", text("et_ac_shop_list_district"));
        d.click("rl_btn_search_shop");
        String found = d.dump();
        assertTrue(found, found.contains("rv_ac_shops_shop_list RecyclerView, 1 row;")
                && found.contains("[0] \"Beşiktaş Eğitim Kitabevi\" | \"0212 555 02 02\" | "
                + "\"Sinanpaşa Mah. Ortabahçe Cad. No:5 Beşiktaş/İstanbul\" | \"Haritada Göster\""));
        // The not-found view must be absent from the dump, not merely hidden.
        assertFalse(found, found.contains("tv_ac_shop_not_found"));
    }

    @Test
    public void shopRulesRefusalsNoShopGeocodedCityAndMapsApp() {
        System.setProperty(Driver.LOCATION_PROPERTY, "41.0,29.0");
        Session.start(d);
        // This device's geocoder places the location in İstanbul: only that city's shops come.
        Address here = new Address(new Locale("tr", "TR"));
        here.setAdminArea("İstanbul");
        // The list is a static field of the geocoder shadow, so every lookup in this test returns
        // it until it is replaced below.
        Driver.DeviceGeocoder.addresses = Collections.singletonList(here);
        // ...and a maps app is installed.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // A component alone does not resolve an intent; the filter for ACTION_VIEW, the default
        // category and the geo scheme is also needed so the map click finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);

        d.click("menu_tab_doctor");
        d.click("ll_btn_shops");
        String near = d.dump();
        // Three rows and no Ankara or İzmir shop prove that the geocoded province filtered the
        // list.
        assertTrue(near, near.contains("rv_ac_shops_shop_list RecyclerView, 3 rows")
                && near.contains("[0] \"Moda Kitap Kırtasiye\"") && !near.contains("Ankara") && !near.contains("İzmir"));

        // The map button hands the shop's coordinates and name to the maps app.
        d.click("rl_btn_row_shop_item_map", 0);
        String handed = d.dump();
        assertTrue(handed, handed.contains("outside the app: android.intent.action.VIEW geo:0?q=40.9862,29.0258(Moda%20Kitap%20K%C4%B1rtasiye)"));

        // A row the list reuses for a shop with no address shows no address, not the last shop's.
        RecyclerView.Adapter rows = new ShopListAdapter(d.activity(), new Gson().fromJson(
                "{bayiler:[{bayiAd:'A',adresler:[{adres:'Moda Cad. No:12'}]},{bayiAd:'B',adresler:[]}]}", ShopResponse.class).getShops());
        RecyclerView.ViewHolder row = rows.createViewHolder((ViewGroup) d.find("rv_ac_shops_shop_list"), 0);
        // Binding one holder to row 0 and then row 1 copies the way the list reuses rows; the
        // address view must be cleared for B, not keep A's text.
        rows.bindViewHolder(row, 0);
        rows.bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_row_shop_item_address)).getText().toString());

        // Refusals: a district before a city, a search with too little (nothing; a city alone).
        d.click("et_ac_shop_list_district");
        assertEquals("Önce il seçimi yapmalısın.", ShadowToast.getTextOfLatestToast());
        d.click("rl_btn_search_shop");
        assertEquals("Gerekli alanları doldurmalısın.", ShadowToast.getTextOfLatestToast());
        d.click("et_ac_shop_list_city");
        d.click("rv_filter", 1); // Ankara
        // The search gives the same message as before, so the toast is reset first; otherwise the
        // old toast alone could pass the check.
        ShadowToast.reset();
        d.click("rl_btn_search_shop");
        assertEquals("Gerekli alanları doldurmalısın.", ShadowToast.getTextOfLatestToast());

        // A district with no shop says so.
        d.click("et_ac_shop_list_district");
        d.click("rv_filter", 1); // Keçiören
        d.click("rl_btn_search_shop");
        assertEquals(View.VISIBLE, d.find("tv_ac_shop_not_found").getVisibility());
        // With no shop found, the list is gone from the dump and only the not-found view is left.
        assertFalse(d.dump(), d.dump().contains("rv_ac_shops_shop_list"));

        // A geocoder that finds no address, or one without a province: every shop, nearest first.
        d.back();
        // An empty address list gives no province, so the screen falls back to every shop, as with
        // six rows in the first test.
        Driver.DeviceGeocoder.addresses = Collections.emptyList();
        d.click("ll_btn_shops");
        assertTrue(d.dump(), d.dump().contains("rv_ac_shops_shop_list RecyclerView, 6 rows"));
        d.back();
        // An address with no admin area set takes the same fallback.
        Driver.DeviceGeocoder.addresses = Collections.singletonList(new Address(new Locale("tr", "TR")));
        d.click("ll_btn_shops");
        assertTrue(d.dump(), d.dump().contains("rv_ac_shops_shop_list RecyclerView, 6 rows"));

        // A search that fails says so and closes its progress dialog.
        d.click("et_ac_shop_list_city");
        d.click("rv_filter", 1); // Ankara
        d.click("et_ac_shop_list_district");
        d.click("rv_filter", 0); // Çankaya
        // The city and district are chosen while the backend still runs, so that only the search
        // request fails.
        d.backend().stop();
        d.click("rl_btn_search_shop");
        assertEquals("İnternet bağlantınızı kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        // No open dialog means the failure path also dismissed the progress dialog.
        assertNull(d.openDialog());
    }

    @Test
    public void profileShowsTheUserFillsThePickersAndTheBackendKeepsTheUpdate() {
        Session.start(d);
        d.click("menu_tab_profile");
        // The dump names the fragments on screen, which proves the tab change landed on the
        // profile.
        assertTrue(d.dump(), d.dump().contains("fragments: ProfileFragment"));
        assertEquals("Ayşe", text("et_fr_profile_name"));
        assertEquals("Yılmaz", text("et_fr_profile_surname"));
        assertEquals("ayse@example.com", text("et_fr_profile_email"));

        // The order matters: each later picker needs the choices before it, as the refusals in the
        // next test show.
        pick("ll_profile_city_area", 0, "İstanbul");
        pick("ll_profile_district_area", 0, "Kadıköy");
        pick("ll_profile_school_type_area", 1, "Anadolu Lisesi");
        pick("ll_profile_school_area", 0, "Kadıköy Anadolu Lisesi");
        pick("ll_profile_student_class_area", 4, "9.Sınıf");
        pick("ll_profile_gender_area", 0, "K");
        d.type("et_fr_profile_name", "Zeynep");
        d.click("rl_btn_activity_update_done");
        assertEquals("Bilgilerin Güncellendi.", ShadowToast.getTextOfLatestToast());

        // Back on the tab, the profile is the backend's again: it kept every choice.
        d.click("menu_tab_library");
        d.click("menu_tab_profile");
        assertEquals("Zeynep", text("et_fr_profile_name"));
        assertEquals("İstanbul", text("tv_fr_profile_city"));
        assertEquals("Kadıköy", text("tv_fr_profile_district"));
        assertEquals("Kadıköy Anadolu Lisesi", text("tv_fr_profile_school"));
        assertEquals("9.Sınıf", text("tv_fr_profile_student_class"));
        assertEquals("K", text("tv_fr_profile_gender"));
    }

    @Test
    public void profileRulesRefusalsNewCityDropsTheDistrictExamClassAndRefusedUpdate() {
        Session.start(d);
        d.click("menu_tab_profile");
        d.click("ll_profile_district_area");
        assertEquals("Önce il seçimi yapmalısın.", ShadowToast.getTextOfLatestToast());
        d.click("ll_profile_school_area");
        assertEquals("İl, İlçe, Okul Tipi Seçimlerini kontrol edin.", ShadowToast.getTextOfLatestToast());
        pick("ll_profile_city_area", 0, "İstanbul");
        pick("ll_profile_district_area", 2, "Üsküdar");
        // Reset because the next refusal has the same text as the one before; a fresh toast proves
        // this click gave it.
        ShadowToast.reset();
        d.click("ll_profile_school_area"); // no school type yet
        assertEquals("İl, İlçe, Okul Tipi Seçimlerini kontrol edin.", ShadowToast.getTextOfLatestToast());
        // Row 8 of the class picker is the exam entry, whose label the field shows instead of a
        // class number.
        pick("ll_profile_student_class_area", 8, "YGS-LYS");
        d.click("rl_btn_activity_update_done");

        // Another city drops the district already chosen, here and in the backend.
        d.click("ll_profile_city_area");
        // Row 2 is İzmir, as the check after the reload confirms; picking it empties the district
        // chosen for İstanbul.
        d.click("rv_filter", 2);
        assertEquals("", text("tv_fr_profile_district"));
        d.click("rl_btn_activity_update_done");
        d.click("menu_tab_library");
        d.click("menu_tab_profile");
        assertEquals("İzmir", text("tv_fr_profile_city"));
        assertEquals("", text("tv_fr_profile_district"));
        assertEquals("YGS-LYS", text("tv_fr_profile_student_class")); // class 13 as the exam label

        // The backend refuses a bad e-mail: the error, and the backend keeps the old one.
        d.type("et_fr_profile_email", "ayse@");
        d.click("rl_btn_activity_update_done");
        assertEquals("Bir hata oluştu.", ShadowToast.getTextOfLatestToast());
        d.click("menu_tab_library");
        d.click("menu_tab_profile");
        assertEquals("ayse@example.com", text("et_fr_profile_email"));

        // With the backend gone, the district, school and class pickers say so and leave the screen usable.
        d.click("ll_profile_district_area");
        // A district and a school type are picked while the backend runs, so each picker in the
        // loop gets past its local checks and reaches the network.
        d.click("rv_filter", 0);
        d.click("ll_profile_school_type_area");
        d.click("rv_filter", 1);
        d.backend().stop();
        for (String area : new String[]{"ll_profile_district_area", "ll_profile_school_area", "ll_profile_student_class_area"}) {
            ShadowToast.reset();
            d.click(area);
            // The area id is the assertion message, so a failure names the picker that left a
            // wrong toast or an open dialog.
            assertEquals(area, "İnternet bağlantınızı kontrol ediniz.", ShadowToast.getTextOfLatestToast());
            assertNull(area, d.openDialog());
        }
    }

    @Test
    public void avatarPreviewedChosenAndSaved() {
        Session.start(d);
        d.click("menu_tab_profile");
        // Avatar images come from the backend's files path; avatar 1 is the user's avatar at
        // sign-up and avatar 3 the one chosen below.
        String avatar1 = d.baseUrl() + "files/avatar_1.png", avatar3 = d.baseUrl() + "files/avatar_3.png";
        assertEquals(avatar1, shownImage("iv_fr_profile_big_avatar"));
        d.click("rl_btn_profile_photo_choose_area");
        d.click("rl_bg_fr_profile_avatar");

        assertTrue(d.dump(), d.activity() instanceof AvatarActivity);
        assertTrue(d.dump(), d.dump().contains("rv_avatar_list RecyclerView, 4 rows"));
        assertEquals(avatar1, shownImage("iv_ac_avatar_choosed"));
        // paused under a translucent screen and resumed, it still takes the avatar tapped
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(d.activity());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(d.activity());
        // Row index 2 is the third avatar, so the preview, the profile and the stored avatar id
        // must all become 3.
        d.click("iv_row_avatar", 2);
        assertEquals(avatar3, shownImage("iv_ac_avatar_choosed"));
        d.click("rl_btn_avatar_choose");

        assertTrue(d.dump(), d.activity() instanceof MainActivity);
        assertEquals(avatar3, shownImage("iv_fr_profile_avatar"));
        d.click("rl_btn_activity_update_done");
        assertEquals("Bilgilerin Güncellendi.", ShadowToast.getTextOfLatestToast());
        d.click("menu_tab_library");
        d.click("menu_tab_profile");
        assertEquals(avatar3, shownImage("iv_fr_profile_big_avatar"));
        // The stored user is updated only after the save, so this checks the saved value, not the
        // preview.
        assertEquals(Integer.valueOf(3), Utilities.getMe().getAvatarId());
    }

    @Test
    public void profilePhotoTakenUploadedAndShownFromTheBackend() throws Exception {
        System.setProperty(Driver.PICTURE_PROPERTY, PICTURE);
        Session.start(d);
        d.click("menu_tab_profile");
        d.click("rl_btn_profile_photo_choose_area");
        d.click("rl_btn_take_photo");
        assertTrue(d.dump(), d.activity() instanceof CameraActivity);
        // a picture the backend refuses: its message, and the camera stays for another one
        System.setProperty(Driver.PICTURE_PROPERTY, "src/test/resources/robolectric.properties");
        d.click("ll_ac_camera_take_button");
        assertEquals("Gönderilen dosya bir fotoğraf değil.", ShadowToast.getTextOfLatestToast());
        assertTrue(d.dump(), d.activity() instanceof CameraActivity);
        System.setProperty(Driver.PICTURE_PROPERTY, PICTURE);
        d.click("ll_ac_camera_take_button");

        // Back on the profile tab: the photo, from the backend's address for this user, over the avatar.
        assertTrue(d.dump(), d.activity() instanceof MainActivity
                && ((MainActivity) d.activity()).getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof ProfileFragment);
        String photo = Utilities.getMe().getProfileImage();
        assertNotNull(photo);
        // The backend stores the photo under an address that starts with its profil path and the
        // user's id.
        assertTrue(photo, photo.startsWith(d.baseUrl() + "profil/" + Utilities.getMe().getGuId()));
        assertEquals(photo, shownImage("iv_fr_profile_big_avatar"));
        // The choose area loses its background once a photo is shown.
        assertEquals(null, d.find("rl_btn_profile_photo_choose_area").getBackground());
        // Reading the photo back from the backend and comparing bytes proves the upload stored the
        // file unchanged.
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get(PICTURE)), in.readAllBytes());
        }
    }

    // ------------------------------------------------------------------ helpers

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** Opens a profile picker, takes its row and checks the field shows the choice. */
    private void pick(String area, int row, String shown) {
        d.click(area);
        d.click("rv_filter", row);
        // The field id comes from the area id, e.g. ll_profile_city_area gives tv_fr_profile_city.
        String field = area.replace("ll_profile_", "tv_fr_profile_").replace("_area", "");
        // The dump is the failure message, so a wrong choice shows the whole screen.
        assertEquals(d.dump(), shown, text(field));
    }

    /** The address an image view shows, once its image has loaded. */
    private String shownImage(String id) {
        ImageView view = (ImageView) d.find(id);
        // The image loader keeps its request as the view's tag; this polls up to 50 times every
        // 100 ms, about five seconds, until that request completes.
        for (int i = 0; i < 50 && !(view.getTag() instanceof Request && ((Request) view.getTag()).isComplete()); i++) {
            d.waitMs(100);
        }
        Object request = view.getTag();
        assertTrue(id + " shows no loaded image", request instanceof Request && ((Request) request).isComplete()
                && view.getDrawable() != null);
        // The driver returns the address the view asked the image loader for, which the callers
        // compare with backend URLs.
        return Driver.imageRequested(view);
    }
}
