package com.hp.sdn.region;

import com.hp.api.Transportable;

import java.util.List;
import java.util.Set;
import java.util.UUID;

/** Archetype of either an SDN group or SDN sub-region */
public interface Region extends Transportable<Region, UUID>
{
    /**
     * Returns a non-null defined master
     * 
     * @return master
     */
    public ControllerNode master();
    
    /**
     * Returns a non-null list of slaves
     * 
     * @return slave list 
     */
    public List<ControllerNode> slaves();

    /**
     * Returns non-null set of network elements 
     * @return network elements
     */
    public Set<ControlledEntity> networkElements();
}
