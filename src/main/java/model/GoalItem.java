/*
 * Holds one stored goal. The constructor sets every field, and afterwards only the achieved date
 * can change. The second group of getters returns the same fields under other names, so two
 * getters can hand back one value, and both setters write the achieved date.
 */
package model;

import android.graphics.Bitmap;

/**
 * One goal, a row of the Items table. Dates are numbers such as yyyyMMdd; an AchievedDate above 0
 * marks the goal as achieved.
 */
public class GoalItem {

    private double itemId, listId, categoryId, cost;
    private String itemName, itemDescription, webLink;
    private int startDate, targetDate, achievedDate;
    private Bitmap image;

    /**
     * Dates arrive in the order start, target, achieved, which is not SavingItem's order, where
     * achieved comes before target. All three are int, so swapped arguments compile and quietly
     * store each date in the wrong field.
     */
    public GoalItem(double itemId, double listId, String itemName, String itemDescription,
                    int startDate, int targetDate, int achievedDate, String webLink, Bitmap image,
                    double categoryId, double cost) {
        this.itemId = itemId;
        this.listId = listId;
        this.itemName = itemName;
        this.itemDescription = itemDescription;
        this.startDate = startDate;
        this.targetDate = targetDate;
        this.achievedDate = achievedDate;
        this.webLink = webLink;
        this.image = image;
        this.categoryId = categoryId;
        this.cost = cost;
    }

    public double getItemId() { return itemId; }
    public double getListId() { return listId; }
    public String getItemName() { return itemName; }
    public String getItemDescription() { return itemDescription; }
    public int getStartDate() { return startDate; }
    public int getTargetDate() { return targetDate; }
    public int getAchievedDate() { return achievedDate; }
    public String getWebLink() { return webLink; }
    public Bitmap getImage() { return image; }
    public double getCategoryId() { return categoryId; }
    public double getCost() { return cost; }

    // The screens read the same columns under these names.
    public double getId() { return itemId; }
    public String getName() { return itemName; }
    public String getTitle() { return itemName; }
    public String getDescription() { return itemDescription; }
    public String getNote() { return itemDescription; }
    /**
     * End date and target date are one field.
     */
    public int getEndDate() { return targetDate; }
    public int getAchieved() { return achievedDate; }
    /**
     * Returns the date itself, e.g. 20240101, not a 0 or 1 flag.
     */
    public int getStatus() { return achievedDate; }
    public String getLink() { return webLink; }
    public Bitmap getPhoto() { return image; }

    public void setAchievedDate(int achievedDate) { this.achievedDate = achievedDate; }
    /**
     * Writes the same field as setAchievedDate; passing 0 clears the achieved date.
     */
    public void setStatus(int achievedDate) { this.achievedDate = achievedDate; }
}
