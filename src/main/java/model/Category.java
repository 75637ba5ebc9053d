package model;

/**
 * One category, a row of Categories, with the counts of its achieved and all goals. DrawableID
 * holds the index of the category's icon.
 */
public class Category {

    private double categoryId;
    private String categoryName;
    private int drawableId, colorId, completedCount, totalCount;

    public Category(double categoryId, String categoryName, int drawableId, int colorId) {
        this(categoryId, categoryName, drawableId, colorId, 0, 0);
    }

    public Category(double categoryId, String categoryName, int drawableId, int colorId,
                    int completedCount, int totalCount) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.drawableId = drawableId;
        this.colorId = colorId;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
    }

    public double getCategoryId() { return categoryId; }
    public String getCategoryName() { return categoryName; }
    public int getDrawableId() { return drawableId; }
    public int getColorId() { return colorId; }

    // The screens read the same columns under these names.
    public double getId() { return categoryId; }
    public String getName() { return categoryName; }
    public int getIcon() { return drawableId; }
    public int getIconIndex() { return drawableId; }
    public int getColor() { return colorId; }
    public int getCompletedCount() { return completedCount; }
    public int getTotalCount() { return totalCount; }

    public void setIconIndex(int drawableId) { this.drawableId = drawableId; }
}
