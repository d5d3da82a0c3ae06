/*
 * Holds a SIM status result under BaseHttpEntry, with imei, imsi, csq, pin, gmtime, d_phone and a
 * sim flag kept in ResultBean, mostly as plain accessors. getCsqIcon turns the csq text into one
 * of six signal drawables, isSimNormal reads the sim flag, and toString prints the first five
 * fields.
 */
package com.syvazo.model;

import android.text.TextUtils;

import com.syvazo.commondata.LogUtil;
import com.syvazo.dinnet.R;

public class SimDataEntry extends BaseHttpEntry {

    private String Cmd;
    private ResultBean Result;

    public String getCmd() {
        return Cmd;
    }

    public void setCmd(String Cmd) {
        this.Cmd = Cmd;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        /**
         * sim: 1 = normal, 0 = abnormal
         */

        private String imei;
        private String imsi;
        private String csq;
        private String pin;
        private long gmtime;
        private String d_phone;
        private int sim;

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getCsq() {
            return csq;
        }

        public void setCsq(String csq) {
            this.csq = csq;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }

        /**
         * Takes the first comma-separated field, converts it with 2 × value − 113, truncates to
         * int and maps the result to a bar level. Example: csq "20,0" gives 40 − 113 = −73, which
         * is at least −82, so csq_5; "10,0" gives −93, so csq_2.
         */
        public int getCsqIcon() {
            if (!TextUtils.isEmpty(getCsq())) {
                // Text without a comma, such as "20", skips the mapping and falls through to
                // csq_0, as does null or empty text.
                if (getCsq().contains(",")) {
                    String result[] = getCsq().split(",");
                    float tempCsq = 0;
                    // A non-number is caught here, and so is csq "," (its split is empty, so
                    // result[0] throws). Either way tempCsq stays 0, giving −113 and csq_0.
                    try {
                        tempCsq = Float.valueOf(result[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cast truncates toward zero: "7.25" gives −98.5, which becomes −98 and so
                    // csq_1, not csq_0.
                    int value = (int) (2 * tempCsq - 113);
                    LogUtil.d("Device", "getCsqIcon: " + value);
                    // The ranges are contiguous integers from -99 up, so every value returns
                    // before the fallback below. A first field of 99 means the signal is unknown.
                    if (value <= -99 || tempCsq == 99) {
                        return R.drawable.icon_device_status_page_sim_csq_0;
                    }
                    if (value >= -98 && value <= -95) {
                        return R.drawable.icon_device_status_page_sim_csq_1;
                    }
                    if (value >= -94 && value <= -90) {
                        return R.drawable.icon_device_status_page_sim_csq_2;
                    }
                    if (value >= -89 && value <= -85) {
                        return R.drawable.icon_device_status_page_sim_csq_3;
                    }

                    if (value >= -84 && value <= -83) {
                        return R.drawable.icon_device_status_page_sim_csq_4;
                    }

                    if (value >= -82) {
                        return R.drawable.icon_device_status_page_sim_csq_5;
                    }

                }
            }
            return R.drawable.icon_device_status_page_sim_csq_0;
        }

        public String getD_phone() {
            return d_phone;
        }

        public void setD_phone(String d_phone) {
            this.d_phone = d_phone;
        }

        public int getSim() {
            return sim;
        }

        public void setSim(int sim) {
            this.sim = sim;
        }

        public boolean isSimNormal() {
            return getSim() == 1;
        }

        /**
         * Prints imei, imsi, csq, pin and gmtime only; d_phone and sim are not included.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "imei='" + imei + '\'' +
                    ", imsi='" + imsi + '\'' +
                    ", csq='" + csq + '\'' +
                    ", pin='" + pin + '\'' +
                    ", gmtime=" + gmtime +
                    '}';
        }
    }

}
