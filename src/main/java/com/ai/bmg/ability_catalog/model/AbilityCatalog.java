/*
 * Maps one node of a catalog tree onto table BP_ABILITY_CATALOG. Each node points at its parent
 * only through the numeric PARENT_REF_ABILITY_CATALOG_ID column, and a root node has a null parent
 * id. Each node also holds its child nodes and its ability links as cascaded collections. The
 * accessors hand out and replace the live lists, so callers edit them in place.
 */
package com.ai.bmg.ability_catalog.model;

import com.ai.abc.jpa.model.AbstractEntity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BP_ABILITY_CATALOG")
public class AbilityCatalog extends AbstractEntity {

	private static final long serialVersionUID = -1L;
	
	@Id
	@SequenceGenerator(name = "BP_ABILITY_CATALOG$SEQ", sequenceName = "BP_ABILITY_CATALOG$SEQ", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "BP_ABILITY_CATALOG$SEQ")
	@Column(name = "ABILITY_CATALOG_ID")
	private Long abilityCatalogId;
	
	@Column(name = "NAME")
	private String name;
	
	@Column(name = "CODE")
	private String code;
	
	@Column(name = "ICON")
	private String icon;
	
	@Column(name = "PARENT_REF_ABILITY_CATALOG_ID")
	private Long parentCatalogId;
	
	/**
	 * Eager loading repeats at every level, so reading one node also reads its whole subtree.
	 * Cascade ALL makes saving or removing a node do the same to its descendants.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, mappedBy = "parentCatalogId")
	private List<AbilityCatalog> children = new ArrayList<>();
	
	/**
	 * The foreign key lives in BP_CATALOG_ABILITIES.ABILITY_CATALOG_ID. With orphan removal,
	 * dropping an entry from this list deletes its row on flush.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
	@JoinColumn(name = "ABILITY_CATALOG_ID")
	private List<CatalogAbilities> catalogAbilitiesList = new ArrayList<>();
	
	public AbilityCatalog() {
	}
	
	/**
	 * Creates a child node under an existing parent id; the node's own id stays null until the
	 * sequence assigns it on insert.
	 */
	public AbilityCatalog(Long parentCatalogId) {
		this.parentCatalogId = parentCatalogId;
	}
	public Long getAbilityCatalogId() {
		return this.abilityCatalogId;
	}

	public String getName() {
		return this.name;
	}

	public String getCode() {
		return this.code;
	}

	public String getIcon() {
		return this.icon;
	}

	public Long getParentCatalogId() {
		return this.parentCatalogId;
	}

	public List<AbilityCatalog> getChildren() {
		return this.children;
	}

	public List<CatalogAbilities> getCatalogAbilitiesList() {
		return this.catalogAbilitiesList;
	}

	public void setAbilityCatalogId(Long abilityCatalogId) {
		this.abilityCatalogId = abilityCatalogId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setParentCatalogId(Long parentCatalogId) {
		this.parentCatalogId = parentCatalogId;
	}

	public void setChildren(List<AbilityCatalog> children) {
		this.children = children;
	}

	public void setCatalogAbilitiesList(List<CatalogAbilities> catalogAbilitiesList) {
		this.catalogAbilitiesList = catalogAbilitiesList;
	}

	/**
	 * Leaves out both collections, so printing a node neither loads the lazy ability list nor
	 * walks the subtree.
	 */
	public String toString() {
		return "AbilityCatalog(abilityCatalogId=" + this.getAbilityCatalogId() + ", name=" + this.getName() + ", code=" + this.getCode() + ", icon=" + this.getIcon() + ", parentCatalogId=" + this.getParentCatalogId() + ")";
	}
}
