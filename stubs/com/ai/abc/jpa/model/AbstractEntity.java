package com.ai.abc.jpa.model;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

/**
 * Stand-in for the base entity of the shared JPA library, which no registry serves: it only makes
 * its subclasses serializable; nothing calls a member of it.
 */
@MappedSuperclass
public abstract class AbstractEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
