package model;

/**
 * One deposit (positive amount) or take-back (negative amount) of a saving, a row of SavingInputs.
 */
public class SavingEntry {

    private double id, amount, savingId;
    private int date;
    private String time;

    public SavingEntry(double id, double amount, int date, String time, double savingId) {
        this.id = id;
        this.amount = amount;
        this.date = date;
        this.time = time;
        this.savingId = savingId;
    }

    public double getId() { return id; }
    public double getAmount() { return amount; }
    public int getDate() { return date; }
    public String getTime() { return time; }
    public double getSavingId() { return savingId; }
}
