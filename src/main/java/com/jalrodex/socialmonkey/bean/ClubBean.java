/*
 * Holds one club or pub row as Gson fills it by reflection. Each JSON key must match a field name
 * exactly, which is why fields and getters keep snake_case. Getters return the stored values
 * unchanged.
 */
package com.jalrodex.socialmonkey.bean;

/**
 * One club or pub row, read from JSON by field name. The rating is a String that parses as a float.
 */
public class ClubBean {
    /**
     * Gson sets a field only when its key is present, so a row without "id" keeps 0.
     */
    private int id;
    private String club_name;
    private String club_details;
    /**
     * Stored as text, so converting it to a float is left to the code that reads it. A row without
     * a rating key leaves it null.
     */
    private String rating;
    private String date_time;
    private String image;
    private String owner;
    private String state;
    private String contact;
    private String status;
    private String address;
    private String club_longitude;
    private String club_latitude;
    private String open_hour;
    private String opening_time;
    private String total_seat;
    private String membership_fees;
    private String country;
    private String city;

    public int getId() {
        return id;
    }

    public String getClub_name() {
        return club_name;
    }

    public String getClub_details() {
        return club_details;
    }

    public String getRating() {
        return rating;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getImage() {
        return image;
    }

    public String getOwner() {
        return owner;
    }

    public String getState() {
        return state;
    }

    public String getContact() {
        return contact;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getClub_longitude() {
        return club_longitude;
    }

    public String getClub_latitude() {
        return club_latitude;
    }

    public String getOpen_hour() {
        return open_hour;
    }

    public String getOpening_time() {
        return opening_time;
    }

    public String getTotal_seat() {
        return total_seat;
    }

    public String getMembership_fees() {
        return membership_fees;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }
}
