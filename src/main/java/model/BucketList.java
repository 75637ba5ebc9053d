package model;

import android.graphics.Bitmap;

/**
 * One list of goals, a row of the Lists table, with the counts of its goals when read as a
 * summary.
 */
public class BucketList {

    private double listId;
    private String listName;
    private Bitmap image;
    private int colorId, totalItems, completedItems;

    public BucketList(double listId, String listName, Bitmap image, int colorId) {
        this(listId, listName, image, colorId, 0, 0);
    }

    public BucketList(double listId, String listName, Bitmap image, int colorId, int totalItems,
                      int completedItems) {
        this.listId = listId;
        this.listName = listName;
        this.image = image;
        this.colorId = colorId;
        this.totalItems = totalItems;
        this.completedItems = completedItems;
    }

    public double getListId() { return listId; }
    public String getListName() { return listName; }
    public Bitmap getImage() { return image; }
    public int getColorId() { return colorId; }

    // The screens read the same columns under these names.
    public double getId() { return listId; }
    public String getName() { return listName; }
    public int getColorIndex() { return colorId; }
    public int getTheme() { return colorId; }
    public int getMax() { return totalItems; }
    public int getProgress() { return completedItems; }
}
