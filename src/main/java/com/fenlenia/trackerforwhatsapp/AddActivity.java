/*
 * Lets the user add a phone number to the tracked list stored through TrackerDao. On each OK tap
 * the saved contacts are reloaded and the input is checked three ways: that it is not empty, that
 * ContactUtils.contactExists accepts it, and that it is not already in the saved list. A new
 * number is inserted under a random UUID, and then AddedWidgetDialog is shown. When that dialog
 * reports done, the screen either finishes at once or, for non-Pro users with a loaded ad, shows
 * the ad and finishes when the ad closes or fails.
 */
package com.fenlenia.trackerforwhatsapp;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fenlenia.trackerforwhatsapp.Database.AppDataBase;
import com.fenlenia.trackerforwhatsapp.Database.Contact;
import com.fenlenia.trackerforwhatsapp.Database.TrackerDao;
import com.fenlenia.trackerforwhatsapp.dialog.AddedWidgetDialog;
import com.fenlenia.trackerforwhatsapp.dialog.OnDoneListener;
import com.fenlenia.trackerforwhatsapp.util.ContactUtils;

import ads.mirage.AdManager;
import app.ads.callback.AdCallback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import fenlenia.online.trackerforwhatsapp.R;

public class AddActivity extends AppCompatActivity {
    private TextView okButton ;
    private EditText numberContact;
    private TrackerDao trackerDao;
    private Contact contact;
    /**
     * A snapshot of the saved rows, used only for the duplicate check; each loadContacts call
     * replaces it rather than keeping it in sync.
     */
    private ArrayList<Contact> contacts;
    AdManager adManager;

    /**
     * Replaces contacts with a fresh copy of every saved row, so the duplicate check on a tap sees
     * rows inserted by earlier taps.
     */
    private void loadContacts(){
        trackerDao = AppDataBase.getInstance(this).trackerDao();
        contacts = new ArrayList<>();
        List<Contact> savedContacts = trackerDao.getAll();
        contacts.addAll(savedContacts);
    }
    private void bindViews() {
        okButton = findViewById(R.id.ok_btn);
        numberContact = findViewById(R.id.number_contact);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        // One AdManager per screen, bound to this activity; onDone later asks it whether an ad is
        // loaded.
        adManager = new AdManager().setActivity(this);

        loadContacts();

        bindViews();

        okButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Because the list is reloaded before the checks, a number added a moment ago on
                // this screen already counts as listed.
                loadContacts();
                // Only an exactly empty field is caught here; a field of spaces goes on to the
                // contact lookup.
                if(numberContact.getText().toString().equals("")){
                    Toasty.warning(AddActivity.this, "Pleas,Enter the number phone", Toast.LENGTH_SHORT, true).show();
                }
                else if(ContactUtils.contactExists(AddActivity.this, numberContact.getText().toString())){
                    System.out.println("Checking : "+ContactUtils.hasFirstMatch(contacts, numberContact.getText().toString()));
                    // A number not yet saved is stored as Contact(number, looked-up name, random
                    // UUID string), so two added numbers never share an id.
                    if(!ContactUtils.hasFirstMatch(contacts, numberContact.getText().toString())){
                        UUID uuid = UUID.randomUUID();
                        contact = new Contact(numberContact.getText().toString(),ContactUtils.getContactName(numberContact.getText().toString(), AddActivity.this),uuid.toString());
                        trackerDao.insert(contact);
                        Toasty.success(AddActivity.this, "Number phone added successfully!", Toast.LENGTH_SHORT, true).show();
                        AddedWidgetDialog.show(AddActivity.this, ContactUtils.getContactName(numberContact.getText().toString(),AddActivity.this), new OnDoneListener() {
                            @Override
                            public void onDone() {
                              // Non-Pro users with an ad loaded see it and close the screen only
                              // after the ad closes or fails; otherwise it closes straight away.
                              if (!SPUtils.getInstance().getBoolean("Pro",false)&&adManager.isAdLoaded()){
                                  // The loaded ad is shown before the new listener is set; its close
                                  // or error reaches that listener, and the next ad uses it too.
                                  adManager.showLoadedAd();
                                  adManager.setEventListener(new AdCallback() {
                                      @Override
                                      public void onAdLoaded() {
                                      }

                                      @Override
                                      public void onClosed() {
                                          // Both ad outcomes finish the screen and then load an
                                          // ad, so a failed ad never leaves the user stuck here.
                                          finish();
                                          adManager.loadAd();
                                      }

                                      @Override
                                      public void onError(String error) {
                                          finish();
                                          adManager.loadAd();
                                      }
                                  });
                              }else{

                                  finish();
                              }

                            }
                        });
                        // Logged on the same tap, after the insert and the dialog call.
                        Log.i("AddActivity",  "Number is existed Contact us : "+ContactUtils.getContactName(numberContact.getText().toString(),AddActivity.this));
                    }
                    else{
                       // Reached when contactExists accepts the number but hasFirstMatch finds it
                       // in the saved list; nothing is written.
                       Toasty.info(AddActivity.this, "This number is already listed ", Toast.LENGTH_SHORT, true).show();
                    }

                }else{
                    // Numbers that contactExists rejects are never saved; the screen stays open
                    // for another try.
                    Log.i("AddActivity",  "Number is not existed ");

                    Toasty.error(AddActivity.this, "There's no such number.", Toast.LENGTH_SHORT, true).show();
                }
            }
        });


    }
}
