// Stand-in for Acp's AcpOptions: the permissions to ask for (the request's texts are not shown).
package com.mylhyl.acp;

public class AcpOptions {
    final String[] permissions;

    private AcpOptions(Builder builder) {
        permissions = builder.permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * The text setters here drop their argument; Acp's builder keeps these texts for its
         * permission dialogs.
         */
        public Builder setRationalMessage(String message) {
            return this;
        }

        public Builder setDeniedMessage(String message) {
            return this;
        }

        public Builder setDeniedCloseBtn(String text) {
            return this;
        }

        public Builder setDeniedSettingBtn(String text) {
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
