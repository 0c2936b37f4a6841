/*
 * Mutable holder for one gift row, filled by GiftDatabase.getGifts. isWrapped and isGiven are int
 * flags parsed from text columns, so they are 0 when stored as "0". profilePic is the int saved by
 * addGift, and gift name, budget and schedule are null until updateGift has set them.
 */
package app.gifts.model;

public class Gift {
    private String name, giftName, budget, schedule;
    /**
     * id is the table's autoincrement key, and it is the value that updateGift and deleteGift
     * take.
     */
    private int isWrapped, isGiven, profilePic, id;

    public String getBudget() {
        return budget;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getId() {
        return id;
    }

    public int getIsGiven() {
        return isGiven;
    }

    public int getIsWrapped() {
        return isWrapped;
    }

    public String getName() {
        return name;
    }

    public int getProfilePic() {
        return profilePic;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsGiven(int isGiven) {
        this.isGiven = isGiven;
    }

    public void setIsWrapped(int isWrapped) {
        this.isWrapped = isWrapped;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(int profilePic) {
        this.profilePic = profilePic;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }
}
