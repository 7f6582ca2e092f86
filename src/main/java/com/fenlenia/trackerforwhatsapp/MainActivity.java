/*
 * Main screen that lists the saved tracked contacts from TrackerDao in a RecyclerView; each row
 * has a switch whose state lives in preferences. loadContacts rebuilds the list, the adapter and
 * the empty-state view from the database. It runs on create, on every resume and after each swipe
 * delete, so the screen matches the stored rows after those events. On create the screen also
 * opens PermissionsActivity when contacts access is missing, and, when AdManager.isReady(), loads
 * ad configs that can raise a blocking update dialog. Pause and resume are passed on to AdManager.
 */
package com.fenlenia.trackerforwhatsapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenia.trackerforwhatsapp.Database.AppDataBase;
import com.fenlenia.trackerforwhatsapp.Database.Contact;
import com.fenlenia.trackerforwhatsapp.Database.TrackerDao;
import com.fenlenia.trackerforwhatsapp.dialog.AdLoadingDialog;
import com.fenlenia.trackerforwhatsapp.dialog.ServiceLoadingDialog;
import com.fenlenia.trackerforwhatsapp.remote.RemoteDataFetcher;
import com.fenlenia.trackerforwhatsapp.util.PrefUtils;

import ads.mirage.AdManager;
import app.ads.callback.ConfigListener;
import app.ads.config.AdConfig;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import fenlenia.online.trackerforwhatsapp.R;

public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Replaced, not cleared, on each loadContacts; the current adapter holds this same list
     * object.
     */
    private ArrayList<Contact> contacts;
    private TrackerDao trackerDao;
    private ContactAdapter adapter;
    LinearLayout emptyView;
    RelativeLayout contactListView;

    @SuppressLint("SetTextI18n")
    private Contact deletedContact;

    private LinearLayout proBanner;


    /**
     * Rows can only be swiped right; the drag directions are 0, so reordering is off.
     */
    ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // False tells ItemTouchHelper that no move took place; with drag disabled, nothing is
            // reordered.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            trackerDao = AppDataBase.getInstance(MainActivity.this).trackerDao();

            // The adapter position indexes the activity's contacts list because the adapter was
            // built over that same list.
            int position = viewHolder.getAdapterPosition();
            // A new Contact carrying the swiped row's number, name and id is what gets passed to
            // delete.
            deletedContact = new Contact(contacts.get(position).getNumber(),contacts.get(position).getName(),contacts.get(position).getId());
            trackerDao.delete(deletedContact);
            Toasty.success(MainActivity.this, "Deleted successfully", Toast.LENGTH_SHORT, true).show();

            // Rather than telling the old adapter about a removal, this rebuilds the whole list
            // and a new adapter from the database, which also switches to the empty view when the
            // last row goes.
            loadContacts();


        }
    };
    /**
     * Built from swipeCallback during field initialisation; this works because swipeCallback is
     * declared above and is already assigned.
     */
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);

    /**
     * Shows the empty layout and hides the list container when no rows are saved, and does the
     * reverse otherwise.
     */
    private void updateEmptyState() {
        if (contacts.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            contactListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contactListView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Rebuilds the list and adapter from the database on each call.
     */
    private void loadContacts(){
        trackerDao = AppDataBase.getInstance(this).trackerDao();
        contacts = new ArrayList<>();
        List<Contact> savedContacts = trackerDao.getAll();
        contacts.addAll(savedContacts);
        // Create adapter and bind it to RecyclerView
        adapter = new ContactAdapter(contacts,this);

        // Set RecyclerView layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new layout manager and adapter are set on each reload, so the scroll position is not
        // kept across reloads.
        recyclerView.setAdapter(adapter);

        // One ItemTouchHelper serves every reload; attaching it again to the same list does nothing.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        updateEmptyState();
    }


    /**
     * Shows the banner only when the IsPro preference is true; it never hides it, so the layout's
     * default covers the false case.
     */
    public void checkPro(){
        if (PrefUtils.getPrefBoolean(this, "IsPro",false)){
            proBanner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * about and add_contact take a View, as layout onClick handlers do; each just opens its
     * screen.
     */
    public void about(View view) {
        Intent intent = new Intent(this,AboutActivity.class);
        startActivity(intent);
    }

    public void add_contact(View view) {
        Intent intent = new Intent(this,AddActivity.class);
        startActivity(intent);
    }

    AdManager adManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // When contacts access is missing the permission screen is opened, but this activity is
        // not finished and the setup below still runs.
        if (!com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.READ_CONTACTS)){
            Intent intent = new Intent(this,PermissionsActivity.class);
            startActivity(intent);
        }

        adManager = new AdManager().setActivity(this);

        // Configs are requested only when AdManager.isReady() is true; otherwise no update check
        // happens.
        if (AdManager.isReady()){
            adManager.loadConfigs(new ConfigListener() {
                @Override
                public void onConfigLoaded(ArrayList<AdConfig> configs) {
                    // Only the first config entry's force-update flag is read.
                    if (configs.get(0).isForceupdate()){

                        // The dialog cannot be cancelled, so the user must choose update or exit.
                        new MaterialDialog.Builder(MainActivity.this)
                                .setTitle(getString(R.string.update_title))
                                .setMessage(getString(R.string.update_app))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.update), R.drawable.ic_baseline_update_24, new AbstractDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int clickedIndex) {
                                        try {
                                            // The store link uses the package from
                                            // RemoteDataFetcher.fetchedConfigs rather than the
                                            // configs passed in. When no app handles the market
                                            // scheme, ActivityNotFoundException leads to the same
                                            // page as a web link.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RemoteDataFetcher.fetchedConfigs.get(0).getNewPackage())));
                                        } catch (ActivityNotFoundException e) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + RemoteDataFetcher.fetchedConfigs.get(0).getNewPackage())));
                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.exit), R.drawable.ic_baseline_close_24, new AbstractDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int clickedIndex) {
                                        finish();
                                        dialog.dismiss();
                                    }
                                })
                                .build()
                        .show();

                    }
                }

                // A config error is ignored and the list screen works as usual.
                @Override
                public void onConfigError() {

                }
            });
        }


        new ServiceLoadingDialog(this);
        new AdLoadingDialog(this);
         recyclerView = findViewById(R.id.rv30);

        emptyView = findViewById(R.id.empty_list);
        contactListView = findViewById(R.id.contact_list);

        proBanner = findViewById(R.id.pro_banner);
        checkPro();

         // onResume also runs right after onCreate, so the first start reads the database twice.
         loadContacts();
    }


    /**
     * A non-static inner adapter over the list it is given; it uses the context passed in to read
     * and write the per-name switch preferences.
     */
    class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

        private ArrayList<Contact> contacts;
        private Context context;

        public ContactAdapter(ArrayList<Contact> contactList, Context ctx){
            contacts = contactList;
            context = ctx;
        }


        @Override
        public int getItemCount() {
            return contacts.size();
        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_list_cart, parent, false);
            return new ContactViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {
            Contact contact = contacts.get(position);


            holder.name.setText(contact.getName());
            holder.number.setText(contact.getNumber());

            // Switch state is stored in preferences keyed by contact name, so two contacts with
            // the same name share one setting. The row's own listener is set before its state, so
            // a recycled row saves nothing under the previous contact's name.
            holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    PrefUtils.setPrefBoolean(context, contact.getName(), isChecked);
                }
            });
            holder.toggle.setChecked(PrefUtils.getPrefBoolean(context, contact.getName(), false));

        }

        /**
         * Caches one row's views: the name comes from cart_title, the number from cart_stock and
         * the switch from cart_cost.
         */
        public class ContactViewHolder extends RecyclerView.ViewHolder {
            private TextView name;
            private TextView number;

            private Switch toggle;

            public ContactViewHolder(View itemView) {
                super(itemView);

                name = itemView.findViewById(R.id.cart_title);
                number = itemView.findViewById(R.id.cart_stock);
                toggle = itemView.findViewById(R.id.cart_cost);
            }
        }


    }

    @Override
    protected void onPause() {
        // IronSource is told when this screen pauses and when it resumes.
        AdManager.pauseAds(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reloading here is how a number added in AddActivity shows up when the user comes back.
        loadContacts();
        AdManager.resumeAds(this);

        super.onResume();
    }


}
