/*
 * Robolectric tests of the contact screens. They cover MainActivity's permission gate, its list
 * read through TrackerDao, swipe-to-delete, the row switches saved with PrefUtils under each
 * contact's name, the pro banner and the navigation buttons. They also cover PermissionsActivity's
 * grant and refusal paths through the permission library's bridge, and AddActivity's checks of a
 * typed number against the phone's contacts and the saved list. Each test starts from
 * AppHost.reset, grants READ_CONTACTS wherever MainActivity must stay open, and reads the screens
 * started from the application shadow's queue.
 */
package com.fenlenia.trackerforwhatsapp;

import static com.fenlenia.trackerforwhatsapp.AppHost.*;
import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.trackerforwhatsapp.Database.AppDataBase;
import com.fenlenia.trackerforwhatsapp.Database.Contact;
import com.fenlenia.trackerforwhatsapp.Database.TrackerDao;
import com.fenlenia.trackerforwhatsapp.util.PrefUtils;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;

import fenlenia.online.trackerforwhatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    @Before
    public void setUp() throws Exception {
        // Clears preferences and static ad state, so switch values and the pro flag from one test
        // do not reach the next.
        reset();
    }

    private static TrackerDao dao() {
        // getInstance opens a new database whenever the test's application object differs from the
        // last one, so contacts do not carry over between tests.
        return AppDataBase.getInstance(app()).trackerDao();
    }

    private static void grantContacts() {
        // MainActivity opens the permission screen unless this permission is granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private static String started() {
        // Each call takes the next intent off the queue, so successive calls see successive
        // screens; when nothing was started, it fails on a null intent.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rv30);
        // Under Robolectric the list has no size until it is measured and laid out; a spec of 0
        // measures it unconstrained.
        list.measure(0, 0);
        // Only rows that fit in this 480 by 800 box at the current scroll get view holders, so
        // asking for any other position gives null and fails.
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainOpensThePermissionScreenOnlyWithoutTheContactsPermission() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Taking the first intent here empties the queue, so the null check below sees only what
        // the second launch starts.
        assertEquals(PermissionsActivity.class.getName(), started());
        grantContacts();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void allowWithThePermissionGrantedOpensMainAndFinishes() throws Exception {
        // Sets up the PhoneContacts provider under its authority before the screen starts.
        phoneContacts();
        grantContacts();
        Activity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        click(permissions.getWindow().getDecorView(), "Allow");
        // The switch to MainActivity comes through the main looper, so the test runs it until the
        // permission screen finishes.
        runUntil(permissions::isFinishing);
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void aRefusalToastsAndStays() throws Exception {
        phoneContacts();
        // The phone's permission prompt, as the permission library reaches it.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app().getPackageName() + ".andpermission.bridge").setPackage(app().getPackageName()),
                new ComponentName(app(), BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(null));
        Activity permissions = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        click(permissions.getWindow().getDecorView(), "Allow");
        // The library starts BridgeActivity with this intent, and building it from that same
        // intent makes it raise the permission request.
        Activity prompt = Robolectric.buildActivity(BridgeActivity.class, nextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        // Answers the last request with a denial, as a user refusing at the prompt would.
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please allow the permission ", ShadowToast.getTextOfLatestToast());
        // A refusal must leave the permission screen open.
        assertFalse(permissions.isFinishing());
    }

    @Test
    public void mainListsTheStoredContactsAndShowsTheEmptyStateWithNone() {
        grantContacts();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With no stored contacts, only the empty view shows.
        assertEquals(View.VISIBLE, main.emptyView.getVisibility());
        assertEquals(View.GONE, main.contactListView.getVisibility());

        dao().insert(new Contact("+15550100", "Alice", "id-a"));
        // The contact is added after the screen is created, and pausing and resuming makes it read
        // the database again.
        controller.pause().resume();
        assertEquals(View.GONE, main.emptyView.getVisibility());
        assertEquals(View.VISIBLE, main.contactListView.getVisibility());
        assertEquals("Alice", text(row(main, 0), R.id.cart_title));
        // Each row shows the contact's name in cart_title and its number in cart_stock.
        assertEquals("+15550100", text(row(main, 0), R.id.cart_stock));
    }

    /** Drags the row at this position to the right with the finger, and lets the list settle. */
    private static void swipeRight(MainActivity main, int position) {
        View row = row(main, position);
        float y = row.getTop() + row.getHeight() / 2f;
        RecyclerView list = main.findViewById(R.id.rv30);
        // The finger goes down at x 10, halfway down the row.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 40 pixels, 20 ms apart, drag the row from x 10 to x 410.
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, 10 + step * 40, y, 0));
        }
        // Lifting at 410 after 400 pixels, most of the 480-pixel width, counts as a full swipe to
        // the right.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, 410, y, 0));
        // Two seconds of main-looper time let the swipe animation, the delete and the reload
        // finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aRightSwipeDeletesThatContact() {
        grantContacts();
        dao().insert(new Contact("+15550100", "Alice", "id-a"));
        dao().insert(new Contact("+15550101", "Bob", "id-b"));
        dao().insert(new Contact("+15550102", "Carol", "id-c"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();
        RecyclerView list = main.findViewById(R.id.rv30);

        // Removing Bob, the middle row, leaves Alice and Carol in the order they were added.
        swipeRight(main, 1);
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Alice", dao().getAll().get(0).getName());
        assertEquals("Carol", dao().getAll().get(1).getName());
        assertEquals(2, list.getAdapter().getItemCount());

        swipeRight(main, 0);
        // After Alice goes, Carol moves up to position 0, so the same position is swiped twice.
        swipeRight(main, 0);
        assertTrue(dao().getAll().isEmpty());
        // Once the last row is deleted, the screen switches back to its empty state.
        assertEquals(View.VISIBLE, main.emptyView.getVisibility());
        // Each reload keeps the one swipe helper that the list already has.
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void aRowsSwitchIsSavedUnderTheContactsNameAndComesBack() {
        grantContacts();
        // Forty rows are more than the 800-pixel box holds, so scrolling recycles them; every
        // third contact, 14 of them from 0 to 39, starts switched on.
        for (int i = 0; i < 40; i++) {
            dao().insert(new Contact("+155501" + i, "Contact " + i, "id-" + i));
            PrefUtils.setPrefBoolean(app(), "Contact " + i, i % 3 == 0);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv30);
        // Lays the list out once so it has rows before it is scrolled.
        row(main, 0);
        // Scrolling down and back up recycles the rows.
        list.scrollBy(0, 100_000);
        list.scrollBy(0, -100_000);
        // Rebinding recycled rows must not write one contact's switch state under another
        // contact's name, so every saved value must be unchanged.
        for (int i = 0; i < 40; i++) {
            assertEquals("Contact " + i, i % 3 == 0, PrefUtils.getPrefBoolean(app(), "Contact " + i, false));
        }
        // Contact 1 starts off, as 1 % 3 is not 0, so the click turns it on.
        row(main, 1).findViewById(R.id.cart_cost).performClick();
        assertTrue(PrefUtils.getPrefBoolean(app(), "Contact 1", false));

        MainActivity reloaded = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new screen reads the switch back from the same preference key.
        assertTrue(((Switch) row(reloaded, 1).findViewById(R.id.cart_cost)).isChecked());
    }

    @Test
    public void theProBannerShowsOnlyForPro() {
        grantContacts();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.pro_banner).getVisibility());
        // The banner follows the "IsPro" preference that a screen reads when it is created, so a
        // second screen is built after the flag is set.
        PrefUtils.setPrefBoolean(app(), "IsPro", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.pro_banner).getVisibility());
    }

    @Test
    public void theAboutAndAddButtonsOpenTheirScreens() {
        grantContacts();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "About");
        // click picks the first button whose text contains the words, and each started call takes
        // one intent off the queue.
        assertEquals(AboutActivity.class.getName(), started());
        click(main.getWindow().getDecorView(), "Add");
        assertEquals(AddActivity.class.getName(), started());
    }

    @Test
    public void addingANumberChecksThePhonesContactsAndTheList() throws Exception {
        // Both numbers are in the phone's contacts, but Bob is already on the saved list.
        phoneContacts().add("Alice", "+15550100").add("Bob", "+15550101");
        dao().insert(new Contact("+15550101", "Bob", "id-b"));
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        EditText number = add.findViewById(R.id.number_contact);
        // Each pair is the typed text and the toast it must give: an empty field, a number not in
        // the phone's contacts, one already listed, and a new one.
        String[][] answers = {{"", "Pleas,Enter the number phone"}, {"+15550199", "There's no such number."},
                {"+15550101", "This number is already listed "}, {"+15550100", "Number phone added successfully!"}};
        for (String[] answer : answers) {
            number.setText(answer[0]);
            add.findViewById(R.id.ok_btn).performClick();
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
        }
        // Bob was inserted first, so the new contact comes second in rowid order.
        Contact added = dao().getAll().get(1);
        assertEquals("+15550100", added.getNumber());
        assertEquals("Alice", added.getName());
        // The id survives a round trip through UUID.fromString, so it is a UUID in its standard
        // text form.
        assertEquals(added.getId(), UUID.fromString(added.getId()).toString());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog names the contact that was just added.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Alice"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the click's posted work has run on the main looper.
        shadowOf(getMainLooper()).idle();
        assertTrue(add.isFinishing());
    }
}
