/*
 * Mutable bean carrying one resume as twelve string fields, each read and written only through its
 * getter and setter, with no validation or derived values.
 */
package com.dorlator.jobresume.common;

/**
 * A job resume as it travels between the servlets and the repository service; the service assigns
 * the uid.
 */
public class Resume
{
    /**
     * The repository's submit overwrites any value here with a fresh random UUID string and files
     * the resume under it, so read the uid after submitting.
     */
    private String uid;
    private String firstName;
    /**
     * Every field starts null and stays null until its setter runs.
     */
    private String middleName;
    private String lastName;
    private String address;
    private String city;
    private String state;
    private String zipcode;
    /**
     * Zipcode and phone number are kept as text, so leading zeros and formatting characters
     * survive unchanged.
     */
    private String phoneNumber;
    private String education;
    private String workHistory;
    private String references;

    public String getUid()
    {
        return uid;
    }

    /**
     * Setting a new uid after submit changes this object but not the key it was stored under, so
     * retrieve still finds it only by the old uid.
     */
    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public void setMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getZipcode()
    {
        return zipcode;
    }

    public void setZipcode(String zipcode)
    {
        this.zipcode = zipcode;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getEducation()
    {
        return education;
    }

    public void setEducation(String education)
    {
        this.education = education;
    }

    public String getWorkHistory()
    {
        return workHistory;
    }

    public void setWorkHistory(String workHistory)
    {
        this.workHistory = workHistory;
    }

    public String getReferences()
    {
        return references;
    }

    public void setReferences(String references)
    {
        this.references = references;
    }
}
