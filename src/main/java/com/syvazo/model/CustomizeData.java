/*
 * A display item with avatar, name, description, an isSelect flag and an int type. Each setter
 * returns this, so several values can be set in one chained expression.
 */
package com.syvazo.model;

public class CustomizeData {
        private String avatar;
        private String name;
        private String description;
        /**
         * Defaults to false; setSelect changes it without touching any other item, so keeping only
         * one item selected across a list is left to the caller.
         */
        private boolean isSelect;
        /**
         * Defaults to 0; no method in this class checks or limits its value.
         */
        private int type;

        public String getAvatar() {
            return avatar;
        }

        /**
         * Every setter follows the same pattern: store the value, then return the same instance
         * for chaining.
         */
        public CustomizeData setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public String getName() {
            return name;
        }

        public CustomizeData setName(String name) {
            this.name = name;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public CustomizeData setDescription(String description) {
            this.description = description;
            return this;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public CustomizeData setSelect(boolean select) {
            isSelect = select;
            return this;
        }

        public int getType() {
            return type;
        }

        public CustomizeData setType(int type) {
            this.type = type;
            return this;
        }
    }
