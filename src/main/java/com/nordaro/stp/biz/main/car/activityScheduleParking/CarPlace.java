/*
 * Holds one parking place parsed by Gson from the schedule-parking reply, with every value kept as
 * a string, fees included. The activity binds the code, park name and fees into list rows, and
 * passes the whole object to the booking screen as an intent extra, which needs Serializable.
 */
package com.nordaro.stp.biz.main.car.activityScheduleParking;

import java.io.Serializable;

public class CarPlace implements Serializable{
    /**
     * Gson maps JSON keys to these exact field names, so renaming a field leaves it null after
     * parsing.
     */
    private String FID;
    private String FCODE;
    private String FPERHOURFEE;
    private String FPERHOURFEE2;
    private String F24HOURFEE;
    private String PARKNAME;


    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFCODE() {
        return FCODE;
    }

    public void setFCODE(String FCODE) {
        this.FCODE = FCODE;
    }

    public String getFPERHOURFEE() {
        return FPERHOURFEE;
    }

    public void setFPERHOURFEE(String FPERHOURFEE) {
        this.FPERHOURFEE = FPERHOURFEE;
    }

    public String getFPERHOURFEE2() {
        return FPERHOURFEE2;
    }

    public void setFPERHOURFEE2(String FPERHOURFEE2) {
        this.FPERHOURFEE2 = FPERHOURFEE2;
    }

    public String getF24HOURFEE() {
        return F24HOURFEE;
    }

    public void setF24HOURFEE(String F24HOURFEE) {
        this.F24HOURFEE = F24HOURFEE;
    }

    public String getPARKNAME() {
        return PARKNAME;
    }

    public void setPARKNAME(String PARKNAME) {
        this.PARKNAME = PARKNAME;
    }
}
