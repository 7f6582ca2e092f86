package com.fenlenia.trackerforwhatsapp.Database;

/**
 * One tracked phone number with the contact name it was saved under.
 */
public class Contact {
    private final String number;
    private final String name;
    private final String id;

    /**
     * The argument order is number, name, id, which differs from the table's id, number, name.
     */
    public Contact(String number, String name, String id) {
        this.number = number;
        this.name = name;
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
