package com.welvivia.guoshuoapp.model.bean;

/**
 * A receiving account to pay a car into: name1 account number, name2 bank branch, name3 account holder.
 */
public class BankAccountBean {

    private int id;
    private String name1;
    private String name2;
    private String name3;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }
}
