package model;

import base.BaseModel;

public final class ValueModel extends BaseModel implements DialogCancelListener {
    public String value;
}
