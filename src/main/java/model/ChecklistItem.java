package model;

/**
 * One to-do of a goal, a row of Todos. Achieved is 1 when ticked, else 0.
 */
public class ChecklistItem {

    private double id, itemId;
    private String itemName;
    private int achieved;

    public ChecklistItem(double id, double itemId, String itemName, int achieved) {
        this.id = id;
        this.itemId = itemId;
        this.itemName = itemName;
        this.achieved = achieved;
    }

    public double getId() { return id; }
    public double getItemId() { return itemId; }
    public String getItemName() { return itemName; }
    public int getAchieved() { return achieved; }

    // The screens read the same columns under these names.
    public String getTitle() { return itemName; }
    public int getDone() { return achieved; }

    public void setTitle(String itemName) { this.itemName = itemName; }
    public void setDone(int achieved) { this.achieved = achieved; }
}
