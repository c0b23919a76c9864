/*
 * Holds a sign-in response: message and code, the user's points total, a sign-in flag, a nested
 * record of that user's sign-in counters, and a list of rules that each pair a total day count
 * with a score. All members are plain fields with getters and setters, so nothing is computed or
 * checked here.
 */
package com.brareto.education.bean;

import java.util.List;

public class SignInBean {

    /**
     * A double, unlike the int scores in the nested types, so fractional totals are kept.
     */
    private double userIntegral;
    private int code;
    private UserSignInInfoBean userSignInInfo;
    /**
     * Its accessors are isIsSignIn and setIsSignIn, named after the field as it stands.
     */
    private boolean isSignIn;
    private String msg;
    /**
     * This field name starts with a capital letter, unlike the others, but its accessors are still
     * getSignInRules and setSignInRules.
     */
    private List<SignInRulesBean> SignInRules;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(double userIntegral) {
        this.userIntegral = userIntegral;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserSignInInfoBean getUserSignInInfo() {
        return userSignInInfo;
    }

    public void setUserSignInInfo(UserSignInInfoBean userSignInInfo) {
        this.userSignInInfo = userSignInInfo;
    }

    public boolean isIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }

    public List<SignInRulesBean> getSignInRules() {
        return SignInRules;
    }

    public void setSignInRules(List<SignInRulesBean> SignInRules) {
        this.SignInRules = SignInRules;
    }

    public static class UserSignInInfoBean {

        private int aggregateScore;
        private int id;
        /**
         * Stored as a String with no parsing.
         */
        private String lastSignIn;
        private String userId;
        /**
         * An int, reading 0 when never set, like allSignIn below.
         */
        private int continuousSignIn;
        private int allSignIn;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getAllSignIn() {
            return allSignIn;
        }

        public void setAllSignIn(int allSignIn) {
            this.allSignIn = allSignIn;
        }

        public String getLastSignIn() {
            return lastSignIn;
        }

        public void setLastSignIn(String lastSignIn) {
            this.lastSignIn = lastSignIn;
        }

        public int getContinuousSignIn() {
            return continuousSignIn;
        }

        public void setContinuousSignIn(int continuousSignIn) {
            this.continuousSignIn = continuousSignIn;
        }

        public int getAggregateScore() {
            return aggregateScore;
        }

        public void setAggregateScore(int aggregateScore) {
            this.aggregateScore = aggregateScore;
        }
    }

    public static class SignInRulesBean {

        /**
         * Each rule pairs this day count with the score field; nothing here orders the rules or
         * checks them for duplicates.
         */
        private int allSignInDays;
        private int id;
        private int score;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAllSignInDays() {
            return allSignInDays;
        }

        public void setAllSignInDays(int allSignInDays) {
            this.allSignInDays = allSignInDays;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
