package com.college.examination.phone.student.entity;

/**
 * The answer to a payment request: whether it is already paid (type 1), the WeChat prepay fields
 * and the Alipay order string.
 */
public class PayEntity {

    private int type;
    private MepBean mep;
    private String aliMap;

    public int getType() {
        return type;
    }

    public MepBean getMep() {
        return mep;
    }

    public String getAliMap() {
        return aliMap;
    }

    /**
     * The WeChat prepay fields.
     */
    public static class MepBean {

        private String appId;
        private String partnerid;
        private String prepayid;
        private String packageX;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
