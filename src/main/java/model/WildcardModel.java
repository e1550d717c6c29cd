package model;

import base.BaseModel;

public final class WildcardModel extends BaseModel implements DialogCancelListener {
    public String defaultValue = "*";
}
