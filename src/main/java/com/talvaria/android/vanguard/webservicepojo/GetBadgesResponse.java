/*
 * Response holding badge definitions, per-badge progress and a timestamp string for the
 * definitions. The constructor starts both lists empty, so the getters return a non-null list
 * until a setter replaces it. The getters hand out the stored list itself, so edits by callers
 * change this response. BadgeDefinition and BadgeProgress are non-static inner classes, with each
 * field given an explicit capitalised @FieldName.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;
import mapping.FieldName;

import java.util.ArrayList;
import java.util.List;

public class GetBadgesResponse extends GenericResponse {
    @MappedField
    private String badgeDefinitionsTimestamp;
    /**
     * Elements are the inner BadgeDefinition type, so creating one outside this class needs an
     * enclosing instance, as in response.new BadgeDefinition().
     */
    @MappedField
    private List<BadgeDefinition> badgeDefinitions;
    @MappedField
    private List<BadgeProgress> badgeProgress;

    /**
     * Only the two lists are set here; badgeDefinitionsTimestamp stays null.
     */
    public GetBadgesResponse() {
        badgeDefinitions = new ArrayList<BadgeDefinition>();
        badgeProgress = new ArrayList<BadgeProgress>();
    }

    public List<BadgeDefinition> getBadgeDefinitions() {
        return badgeDefinitions;
    }

    /**
     * Stores the given reference as is, so passing null undoes the empty list from the
     * constructor.
     */
    public void setBadgeDefinitions(List<BadgeDefinition> badgeDefinitions) {
        this.badgeDefinitions = badgeDefinitions;
    }

    public List<BadgeProgress> getBadgeProgress() {
        return badgeProgress;
    }

    public void setBadgeProgress(List<BadgeProgress> badgeProgress) {
        this.badgeProgress = badgeProgress;
    }

    public String getBadgeDefinitionsTimestamp() {
        return badgeDefinitionsTimestamp;
    }

    public void setBadgeDefinitionsTimestamp(String badgeDefinitionsTimestamp) {
        this.badgeDefinitionsTimestamp = badgeDefinitionsTimestamp;
    }

    /**
     * One badge definition: id, type, ids of badges it depends on, a list of double levels and an
     * imperial flag. Boxed types let each scalar stay null when absent, while the two lists start
     * empty.
     */
    public class BadgeDefinition {
        @MappedField
        @FieldName(value = "BadgeID")
        private Integer badgeID;

        @MappedField
        @FieldName(value = "BadgeDependencies")
        private List<Integer> badgeDependencies;

        @MappedField
        @FieldName(value = "BadgeType")
        private Integer badgeType;

        @MappedField
        @FieldName(value = "BadgeLevels")
        private List<Double> badgeLevels;

        /**
         * Boolean rather than boolean, so getIsImperial can return null, and unboxing that into a
         * boolean throws NullPointerException.
         */
        @MappedField
        @FieldName(value = "IsImperial")
        private Boolean isImperial;

        public BadgeDefinition() {
            this.badgeDependencies = new ArrayList<Integer>();
            this.badgeLevels = new ArrayList<Double>();
        }

        public List<Integer> getBadgeDependencies() {
            return badgeDependencies;
        }

        public void setBadgeDependencies(List<Integer> badgeDependencies) {
            this.badgeDependencies = badgeDependencies;
        }

        public Integer getBadgeID() {
            return badgeID;
        }

        public void setBadgeID(Integer badgeID) {
            this.badgeID = badgeID;
        }

        public Integer getBadgeType() {
            return badgeType;
        }

        public void setBadgeType(Integer badgeType) {
            this.badgeType = badgeType;
        }

        public List<Double> getBadgeLevels() {
            return badgeLevels;
        }

        public void setBadgeLevels(List<Double> badgeLevels) {
            this.badgeLevels = badgeLevels;
        }

        public Boolean getIsImperial() {
            return isImperial;
        }

        public void setIsImperial(Boolean isImperial) {
            this.isImperial = isImperial;
        }
    }

    /**
     * Progress on one badge: a badge id, a journey id and a date-time string for the last level,
     * and a double progress value. It declares no constructor and no lists, so every field starts
     * null.
     */
    public class BadgeProgress {
        @MappedField
        @FieldName(value = "BadgeID")
        private Integer badgeID;

        @MappedField
        @FieldName(value = "LastLevelJourneyID")
        private Long lastLevelJourneyID;

        @MappedField
        @FieldName(value = "LastLevelAchievedDTM")
        private String lastLevelAchievedDTM;

        @MappedField
        @FieldName(value = "Progress")
        private Double progress;

        public Integer getBadgeID() {
            return badgeID;
        }

        public void setBadgeID(Integer badgeID) {
            this.badgeID = badgeID;
        }

        public Long getLastLevelJourneyID() {
            return lastLevelJourneyID;
        }

        public void setLastLevelJourneyID(Long lastLevelJourneyID) {
            this.lastLevelJourneyID = lastLevelJourneyID;
        }

        public String getLastLevelAchievedDTM() {
            return lastLevelAchievedDTM;
        }

        public void setLastLevelAchievedDTM(String lastLevelAchievedDTM) {
            this.lastLevelAchievedDTM = lastLevelAchievedDTM;
        }

        public Double getProgress() {
            return progress;
        }

        public void setProgress(Double progress) {
            this.progress = progress;
        }
    }
}
