/*
 * Maps one link between a catalog node and an ability onto table BP_CATALOG_ABILITIES, with a
 * status and a free-form data status. The owning catalog is stored in the ABILITY_CATALOG_ID
 * column. That same column is the join column of the parent's ability list, so it is written from
 * more than one mapping.
 */
package com.ai.bmg.ability_catalog.model;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonBackReference;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name= "BP_CATALOG_ABILITIES")
public class CatalogAbilities extends AbstractEntity {
	private static final long serialVersionUID = -1L;
	
	@Id
	@SequenceGenerator(name = "BP_CATALOG_ABILITIES$SEQ", sequenceName = "BP_CATALOG_ABILITIES$SEQ", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "BP_CATALOG_ABILITIES$SEQ")
	@Column(name = "CATALOG_ABILITIES_ID")
	private Long catalogAbilitiesId;
	
	@Column(name = "STATUS")
	private Status status;
	
	@Column(name = "DATA_STATUS")
	private String dataStatus;
	
	/**
	 * This association is read-only for JPA, since the column is written through abilityCatalogId
	 * or by the parent's list join. Jackson skips it when serializing, so a link does not print
	 * its catalog back.
	 */
	@ManyToOne
	@JoinColumn(name = "ABILITY_CATALOG_ID", insertable = false, updatable = false)
	@JsonBackReference
	private AbilityCatalog abilityCatalog;
	
	@Column(name = "ABILITY_ID")
	private Long abilityId;
	
	/**
	 * Writable mapping of the same column as abilityCatalog; changing it moves the link to another
	 * catalog.
	 */
	@Column(name = "ABILITY_CATALOG_ID")
	private Long abilityCatalogId;
	
	public Long getCatalogAbilitiesId() {
		return catalogAbilitiesId;
	}

	public Status getStatus() {
		return status;
	}
	
	public String getDataStatus() {
		return dataStatus;
	}

	public AbilityCatalog getAbilityCatalog() {
		return abilityCatalog;
	}

	public Long getAbilityId() {
		return abilityId;
	}

	public Long getAbilityCatalogId() {
		return abilityCatalogId;
	}

	public void setCatalogAbilitiesId(Long catalogAbilitiesId) {
		this.catalogAbilitiesId = catalogAbilitiesId;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
	}

	public void setAbilityCatalog(AbilityCatalog abilityCatalog) {
		this.abilityCatalog = abilityCatalog;
	}

	public void setAbilityId(Long abilityId) {
		this.abilityId = abilityId;
	}

	public void setAbilityCatalogId(Long abilityCatalogId) {
		this.abilityCatalogId = abilityCatalogId;
	}

	/**
	 * Constant order matters, because reordering or inserting values changes which stored number
	 * means which status.
	 */
	public enum Status {
		Inactive, Active
	}
}
