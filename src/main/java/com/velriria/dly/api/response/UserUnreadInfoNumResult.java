/*
 * Holds five separate unread counters, one each for onerepair, repair, booking, rescue and
 * maintain, with plain getters and setters and no total.
 */
package com.velriria.dly.api.response;

public class UserUnreadInfoNumResult {

    /**
     * Each count is a primitive int, so any counter absent from what fills this object reads 0,
     * the same as no unread items.
     */
    private int onerepair_count;
    private int repair_count;
    private int booking_count;
    private int rescue_count;
    private int maintain_count;

    public int getOnerepair_count() {
        return onerepair_count;
    }

    public void setOnerepair_count(int onerepair_count) {
        this.onerepair_count = onerepair_count;
    }

    public int getRepair_count() {
        return repair_count;
    }

    public void setRepair_count(int repair_count) {
        this.repair_count = repair_count;
    }

    public int getBooking_count() {
        return booking_count;
    }

    public void setBooking_count(int booking_count) {
        this.booking_count = booking_count;
    }

    public int getRescue_count() {
        return rescue_count;
    }

    public void setRescue_count(int rescue_count) {
        this.rescue_count = rescue_count;
    }

    public int getMaintain_count() {
        return maintain_count;
    }

    public void setMaintain_count(int maintain_count) {
        this.maintain_count = maintain_count;
    }
}
