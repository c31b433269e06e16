package com.hp.sdn;

import com.hp.api.Id;
import com.hp.api.Transportable;

import java.io.Serializable;
import java.util.UUID;

/** Base of the models that are identified by a UUID */
public abstract class Model<T> implements Transportable<T, UUID>, Serializable
{
    private static final long serialVersionUID = 1L;

    private final Id<T, UUID> id;

    /**
     * @param id
     *            model identifier, kept as given
     */
    protected Model(Id<T, UUID> id)
    {
        this.id = id;
    }

    @Override
    public Id<T, UUID> getId()
    {
        return this.id;
    }
}
