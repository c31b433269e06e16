package com.hp.sdn.region;

import com.hp.api.Id;
import com.hp.sdn.Model;
import com.hp.util.StringUtils;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** Internal/External (persistable) model of a region */
public class RegionModel extends Model<Region> implements Region
{
    private static final long serialVersionUID = 1L;

    private ControllerNode master;
    private List<ControllerNode> slaves;
    private Set<ControlledEntity> devices;

    /**
     * Creates a sub-region model with the designated master and slaves
     * <p>
     * <b>NOTE:</b> This is a convenience constructor
     * </p>
     * 
     * @param master
     *            master controller node
     * @param slaves
     *            list of slaves
     * @param devices
     *            device set
     */
    public RegionModel(ControllerNode master, List<ControllerNode> slaves, Set<ControlledEntity> devices)
    {
        // A fresh random UUID is drawn on every call, so two regions built from the same master,
        // slaves and devices still get different ids.
        this(Id.<Region, UUID>valueOf(UUID.randomUUID()), master, slaves, devices);
    }

    /**
     * Creates a sub-region model with the designated master and slaves
     * 
     * @param id
     *            region identifier
     * @param master
     *            master controller node
     * @param slaves
     *            list of slaves
     * @param devices
     *            device set
     * @throws UnsupportedOperationException
     *             id, master, slaves or devices are null, or devices are empty
     */
    public RegionModel(Id<Region, UUID> id, ControllerNode master,
            List<ControllerNode> slaves, Set<ControlledEntity> devices)
    {
        // Java requires the super call first, so Model receives the id before validate can reject
        // a null one.
        super(id);

        /* Fail fast */
        validate(id, master, slaves, devices);

        // The collections are stored by reference, so later changes the caller makes to them show
        // through slaves() and networkElements().
        this.master = master;
        this.slaves = slaves;
        this.devices = devices;
    }

    @Override
    public ControllerNode master()
    {
        return this.master;
    }

    @Override
    public List<ControllerNode> slaves()
    {
        return this.slaves;
    }

    @Override
    public Set<ControlledEntity> networkElements()
    {
        return this.devices;
    }

    /**
     * None of the setters call validate, so the non-null and non-empty state checked at
     * construction holds only until a setter is used.
     */
    public void setMaster(ControllerNode master)
    {
        this.master = master;
    }

    public void setSlaves(List<ControllerNode> slaves)
    {
        this.slaves = slaves;
    }

    public void setDevices(Set<ControlledEntity> devices)
    {
        this.devices = devices;
    }

    private void validate(final Id<Region, UUID> id, final ControllerNode master,
            final List<ControllerNode> slaves, final Set<ControlledEntity> devices)
    {
        /* Checks with seemingly no sensible default */
        if (uninitialized(id))
        {
            throw new UnsupportedOperationException("parameter UID null");
        }

        if (uninitialized(master) || uninitialized(slaves) || uninitialized(devices))
        {
            throw new UnsupportedOperationException("parameter state null");
        }

        /* Extended checks */
        if (emptyVessel(devices))
        {
            // Only devices are tested for emptiness; an empty slave list is accepted.
            throw new UnsupportedOperationException("slave-list or network elements empty");
        }
    }

    /* package */boolean uninitialized(Object obj)
    {
        return (obj == null);
    }

    /* package */boolean emptyVessel(Collection<?> c)
    {
        return c.isEmpty();
    }

    /* String Conversion */
    static final String IND = "  ", EOLI = StringUtils.EOL + IND;

    static final int IND_SIZE = 2;

    @Override
    public String toString()
    {
        // Every line starts at EOL plus four spaces. Fields add IND for six spaces, and slave or
        // device entries add two IND for eight.
        String eoli = EOLI + StringUtils.spaces(IND_SIZE);

        StringBuilder sb = new StringBuilder();
        sb.append(eoli).append("Region: ");
        // Relies on the id, master, slaves and devices being non-null, as the constructor checks.
        sb.append(eoli).append(IND).append("UID:").append(this.getId().getValue().toString());
        sb.append(eoli).append(IND).append("master:").append(this.master.ip());
        sb.append(eoli).append(IND).append("slaves: ");

        for (ControllerNode con : this.slaves)
        {
            sb.append(eoli).append(IND).append(IND).append(con.ip());
        }

        sb.append(eoli).append(IND).append("devices: ");
        for (ControlledEntity ce : this.devices)
        {
            sb.append(eoli).append(IND).append(IND).append(ce.ip());
        }

        return sb.toString();
    }
}
