// Stand-in for Acp's AcpOptions: the permissions to ask for and the texts of the request.
package com.mylhyl.acp;

public class AcpOptions {
    final String[] permissions;
    final String rationalMessage;
    final String deniedMessage;
    final String deniedCloseBtn;
    final String deniedSettingBtn;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
        rationalMessage = builder.rationalMessage;
        deniedMessage = builder.deniedMessage;
        deniedCloseBtn = builder.deniedCloseBtn;
        deniedSettingBtn = builder.deniedSettingBtn;
    }

    public static class Builder {
        private String[] permissions = new String[0];
        private String rationalMessage;
        private String deniedMessage;
        private String deniedCloseBtn;
        private String deniedSettingBtn;

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setRationalMessage(String message) {
            rationalMessage = message;
            return this;
        }

        public Builder setDeniedMessage(String message) {
            deniedMessage = message;
            return this;
        }

        public Builder setDeniedCloseBtn(String text) {
            deniedCloseBtn = text;
            return this;
        }

        public Builder setDeniedSettingBtn(String text) {
            deniedSettingBtn = text;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
