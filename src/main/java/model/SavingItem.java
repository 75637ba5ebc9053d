/*
 * Holds one saving goal: its goal amount, the amount received so far, a photo, a link and three
 * dates. Every field except the id can be changed after construction. The alias getters and
 * setters read and write the same fields, so setBalance and setReceivedAmount are interchangeable,
 * and so are setDate and setCompleteDate.
 */
package model;

import android.graphics.Bitmap;

/**
 * One saving goal, a row of SavingItems, with the sum of its inputs as the received amount.
 */
public class SavingItem {

    /**
     * receivedAmount is kept exactly as given. Nothing in this class recomputes it from the
     * entries, so whoever adds or removes an input must also set the new amount.
     */
    private double savingId, totalAmount, receivedAmount;
    private String itemName, itemDescription, webLink;
    private Bitmap image;
    private int startDate, achievedDate, targetDate;

    /**
     * Argument order puts achievedDate before targetDate, the reverse of GoalItem's constructor.
     * Both are int, so a swap compiles and silently stores each date in the other's field.
     */
    public SavingItem(double savingId, String itemName, String itemDescription, double totalAmount,
                      double receivedAmount, Bitmap image, String webLink, int startDate,
                      int achievedDate, int targetDate) {
        this.savingId = savingId;
        this.itemName = itemName;
        this.itemDescription = itemDescription;
        this.totalAmount = totalAmount;
        this.receivedAmount = receivedAmount;
        this.image = image;
        this.webLink = webLink;
        this.startDate = startDate;
        this.achievedDate = achievedDate;
        this.targetDate = targetDate;
    }

    public double getSavingId() { return savingId; }
    public String getItemName() { return itemName; }
    public String getItemDescription() { return itemDescription; }
    public double getTotalAmount() { return totalAmount; }
    public double getReceivedAmount() { return receivedAmount; }
    public Bitmap getImage() { return image; }
    public String getWebLink() { return webLink; }
    public int getStartDate() { return startDate; }
    public int getAchievedDate() { return achievedDate; }
    public int getTargetDate() { return targetDate; }

    // The screens read the same columns under these names; the balance is the received amount and
    // the date the achieved date.
    public double getId() { return savingId; }
    public String getName() { return itemName; }
    public String getDescription() { return itemDescription; }
    public double getTotal() { return totalAmount; }
    /**
     * getTotal and getTarget both return totalAmount. The received amount is stored apart from it
     * and is not capped by it here.
     */
    public double getTarget() { return totalAmount; }
    public double getReceived() { return receivedAmount; }
    public double getBalance() { return receivedAmount; }
    public int getCompleteDate() { return achievedDate; }
    /**
     * Both date getters return the achieved date, not the start or target date.
     */
    public int getDate() { return achievedDate; }

    public void setName(String itemName) { this.itemName = itemName; }
    public void setDescription(String itemDescription) { this.itemDescription = itemDescription; }
    public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }
    public void setReceivedAmount(double receivedAmount) { this.receivedAmount = receivedAmount; }
    public void setBalance(double receivedAmount) { this.receivedAmount = receivedAmount; }
    public void setImage(Bitmap image) { this.image = image; }
    public void setWebLink(String webLink) { this.webLink = webLink; }
    public void setStartDate(int startDate) { this.startDate = startDate; }
    public void setTargetDate(int targetDate) { this.targetDate = targetDate; }
    public void setCompleteDate(int achievedDate) { this.achievedDate = achievedDate; }
    public void setDate(int achievedDate) { this.achievedDate = achievedDate; }
}
