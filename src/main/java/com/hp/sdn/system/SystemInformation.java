package com.hp.sdn.system;

import com.hp.api.Addressable;
import com.hp.api.Distributable;
import com.hp.api.Id;
import com.hp.sdn.Model;
import com.hp.util.ObjectToStringConverter;
import com.hp.util.Property;
import com.hp.util.ip.IpAddress;
import com.hp.util.version.BuildVersion;

import java.util.Date;
import java.util.UUID;

public class SystemInformation extends Model<SystemInformation> implements Addressable<IpAddress>,
                                                                           Distributable
{

    private static final long serialVersionUID = -3816371386297276245L;

    /**
     * The build version
     */
    private BuildVersion version;
    /**
     * The IP address(es) of this SDN Instance
     */
    private IpAddress address;

    public SystemInformation(final boolean isSelf, final IpAddress address)
    {
        // A null id is passed on to Model.
        this(null, isSelf, address);
    }

    public SystemInformation(Id<SystemInformation, UUID> id, boolean isSelf, IpAddress address)
    {
        super(id);
        this.isSelf = isSelf;
        this.address = address;
        // New instances always start as MEMBER and SUSPENDED; the copy constructors then overwrite
        // both from the source.
        this.role = SystemRole.MEMBER;
        this.status = SystemStatus.SUSPENDED;
    }

    public SystemInformation(SystemInformation si)
    {
        // Copies keep the source's isSelf flag.
        this(si, si.isSelf);
    }


    /**
     * The version is rebuilt from its string form and the timestamp is copied, so the copy shares
     * no Date with the source. The address is shared by reference.
     */
    public SystemInformation(SystemInformation si, boolean isSelf)
    {
        this(si.getId(), isSelf, si.address);
        this.role = si.role;
        this.status = si.status;
        this.version = (si.version != null) ? BuildVersion.valueOf(si.version.toString()) : null;
        this.coreDataVersion = si.coreDataVersion;
        this.coreDataVersionTimestamp =
                (si.coreDataVersionTimestamp != null)
                                                     ? new Date(si.coreDataVersionTimestamp.getTime())
                                                     : null;
    }

    /**
     * The build version
     */
    public BuildVersion version()
    {
        return this.version;
    }

    public void setVersion(BuildVersion version)
    {
        this.version = version;
    }

    @Override
    public IpAddress address()
    {
        return this.address;
    }

    public void setAddress(IpAddress address)
    {
        this.address = address;
    }

    /**
     * The optimistically locked version number of the Core Data
     * 
     * This version number should be atomically updated on successful commit of a change to the
     * Core Data
     */
    private long coreDataVersion;

    public long coreDataVersion()
    {
        return this.coreDataVersion;
    }

    public void setCoreDataVersion(long coreDataVersion)
    {
        this.coreDataVersion = coreDataVersion;
    }

    /**
     * The timestamp of the Core Data version
     * 
     * This timestamp should be atomically updated on successful commit of a change to the Core Data
     */
    private Date coreDataVersionTimestamp;

    /**
     * A new Date is returned because Date is mutable; changing it leaves this object unchanged.
     */
    public Date coreDataVersionTimestamp()
    {
        Date result = null;

        if (this.coreDataVersionTimestamp != null)
        {
            result = new Date(this.coreDataVersionTimestamp.getTime());
        }

        return result;
    }

    /**
     * The argument is copied so the caller cannot later change the stored timestamp. Null clears
     * it.
     */
    public void setCoreDataVersionTimestamp(Date coreDataVersionTimestamp)
    {
        this.coreDataVersionTimestamp = null;

        if (coreDataVersionTimestamp != null)
        {
            this.coreDataVersionTimestamp = new Date(coreDataVersionTimestamp.getTime());
        }
    }

    /**
     * The role of this Node
     */
    private SystemRole role;

    public SystemRole role()
    {
        return this.role;
    }

    public void setRole(SystemRole role)
    {
        // Role can never become null after construction, unlike status, whose setter accepts null.
        if (role == null)
        {
            throw new NullPointerException("role cannot be null");
        }
        this.role = role;
    }

    /**
     * This flag indicates whether this state object is for the current Node
     */
    private final boolean isSelf;

    public boolean isSelf()
    {
        return this.isSelf;
    }

    /**
     * The status of this Node in the Cluster
     */
    private SystemStatus status;

    public SystemStatus status()
    {
        return this.status;
    }

    public void setStatus(SystemStatus status)
    {
        this.status = status;
    }


    @Override
    public String toString()
    {
        // Version and the core data fields are left out of this output.
        return ObjectToStringConverter
                .toString(this, Property.valueOf("id", getId()),
                        Property.valueOf("isSelf", this.isSelf),
                        Property.valueOf("address", this.address),
                        Property.valueOf("status", this.status),
                        Property.valueOf("role", this.role));
    }
}
